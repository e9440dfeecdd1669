/*
 * Checks that entries on the home, seek, tool and discovery tabs start the right screens, and that
 * the storage-folder permission is first requested through the system folder picker. start picks
 * through page_status which fragment classes fill the tabs. tap clicks and returns the next
 * started intent, and screen reads its target class. grant records the persisted folder
 * permission, so tests not about permission reach the entry screens without the dialog.
 */
package cn.belvotor.photo.scanner.pro.ui.main;

import static backend.TestBackend.await;
import static backend.TestBackend.login;
import static cn.belvotor.photo.scanner.pro.ui.main.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.StoragePaths2;
import cn.belvotor.photo.scanner.pro.StoragePermissionHelper;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.HomeFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.HomeRecoverFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.SeekFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.ToolFragment;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.piccommoncreate.PicCommonCreateActivity;
import cn.chongqing.zldkj.baselibrary.scaner.mvp.picscancreate.PicScanCreateActivity;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.pictool.mvp.compress.PicCompressActivity;
import cn.misatix.data.recover.core.mvp.reccover.aduio.AudioRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.document.DocRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.photo.PhotoRecoverListOldActivity;
import cn.misatix.data.recover.core.mvp.reccover.zip.ZipRecoverListOldActivity;
import com.zld.inlandlib.ui.CommonWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * No click-time field is reset here; callers zero the fragment's lastClickTime themselves
     * between taps on the same tab.
     */
    static Intent tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Dereferences the intent directly, so it must only be given an intent that was actually
     * started.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The grant of the apps' folders, as the system folder picker hands it back. */
    static void grant(Activity activity) {
        // Builds the tree URI for rootPath + DATA_DIR with pathToTreeUri and persists read
        // permission on it with the content resolver.
        Uri tree = Uri.parse(StoragePermissionHelper.pathToTreeUri(StoragePermissionHelper.rootPath + StoragePermissionHelper.DATA_DIR));
        activity.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void aRecoveryEntryAsksForTheAppsFoldersThenOpensItsList() {
        MainActivity activity = start(1, "1");
        HomeRecoverFragment home = (HomeRecoverFragment) activity.homeFragment;
        // Without a grant the first tap starts nothing and shows permissionDialog instead.
        assertEquals(null, tap(activity, R.id.ll_container_pic_wx));
        assertTrue(home.permissionDialog.isShowing());
        assertTrue("the folder grant tells of the apps' folders",
                ((android.widget.TextView) home.permissionDialog.findViewById(R.id.tv_content)).getText().toString().startsWith("微信、QQ的文件"));
        home.permissionDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming launches ACTION_OPEN_DOCUMENT_TREE for a result; the test answers with the
        // tree for rootPath + "Android/data" and read/write flags, and after idling, the pending
        // photo list opens titled "微信照片".
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        Uri tree = Uri.parse(StoragePermissionHelper.pathToTreeUri(StoragePermissionHelper.rootPath + "Android/data"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        ShadowLooper.idleMainLooper();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoRecoverListOldActivity.class.getName(), screen(list));
        assertEquals("微信照片", list.getStringExtra(PhotoRecoverListOldActivity.KEY_TITLE));

        // With the folder granted by that result, the next entry opens its list directly once the
        // click time is cleared.
        home.lastClickTime = 0;
        assertEquals("QQ视频", tap(activity, R.id.ll_container_v_qq).getStringExtra("key_title"));
    }

    @Test
    public void theSeekTabShowsRecentOperationsAndOpensEachKindOfList() throws Exception {
        login();
        // One reported pic_repair_num use gives the seek tab's marquee of recent operations a
        // single row.
        DataManager.getInstance().reportUse("pic_repair_num").blockingFirst();
        MainActivity activity = start(0, "2");
        grant(activity);
        SeekFragment seek = (SeekFragment) activity.toolFragment;
        await(() -> seek.llMarqueeView.getVisibility() == View.VISIBLE);
        assertEquals(1, seek.purchaseHistoryAdapter.getCount());
        assertEquals("查找", seek.btnPicRec.getText().toString());

        assertEquals(ZipRecoverListOldActivity.class.getName(), screen(tap(activity, R.id.ll_container_file_zip)));
        seek.lastClickTime = 0;
        assertEquals(DocRecoverListOldActivity.class.getName(), screen(tap(activity, R.id.ll_container_file_dd)));
    }

    @Test
    public void theToolAndDiscoveryTabsOpenTheirScreens() {
        // Status 1 puts ToolFragment in the tool tab; status 4 puts DiscoveryFragment there, and
        // since its launch tab is "1" the tab must be tapped before its entries exist.
        MainActivity tool = start(1, "2");
        grant(tool);
        assertEquals(PicScanCreateActivity.class.getName(), screen(tap(tool, R.id.ll_container_pic_scaner)));
        ((ToolFragment) tool.toolFragment).lastClickTime = 0;
        Intent colour = tap(tool, R.id.ll_container_pic_ss);
        assertEquals("照片上色", colour.getStringExtra(PicCommonCreateActivity.KEY_TITLE));
        ((ToolFragment) tool.toolFragment).lastClickTime = 0;
        assertEquals(AudioRecoverListOldActivity.class.getName(), screen(tap(tool, R.id.ll_container_audio_rec)));

        MainActivity discovery = start(4, "1");
        grant(discovery);
        discovery.llTabTool.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("微信文档", tap(discovery, R.id.ll_d_wx_qq).getStringExtra("key_title"));
    }

    @Test
    public void homeBannersOpenTheirLinkOrDownloadTheFile() throws Exception {
        // Two banners at position 2: type 2 carries a page link and type 3 a download URL, and the
        // backend serves tool.apk with the text "apk bytes".
        backend.post("test/ad", "position", "2", "type", "2", "pic_url", "", "jump_url", backend.server.baseUrl() + "page/help");
        backend.post("test/ad", "position", "2", "type", "3", "pic_url", "", "jump_url", backend.server.baseUrl() + "download/tool.apk");
        backend.post("test/file", "name", "tool.apk", "content", "apk bytes");
        MainActivity activity = start(0, "1");
        HomeFragment home = (HomeFragment) activity.homeFragment;
        await(() -> home.adList.size() == 2);
        View titleBar = activity.findViewById(R.id.ll_navigation_bar);
        // Height minus top padding must be 48dp in pixels, e.g. 96 px at density 2, while the
        // padding is positive, so the status bar space is added on top rather than taken from the
        // bar.
        assertEquals("the title keeps its 48dp below the status bar", Math.round(48 * activity.getResources().getDisplayMetrics().density),
                titleBar.getHeight() - titleBar.getPaddingTop());
        assertTrue(titleBar.getPaddingTop() > 0);
        home.banner.getChildAt(0).performClick();
        assertEquals(CommonWebviewActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));

        // downloadAndInstall is called directly; after the "下载完成" toast, the file in DOWNLOADS_DIR
        // must hold exactly the served bytes read as UTF-8.
        home.downloadAndInstall(backend.server.baseUrl() + "download/tool.apk");
        await(() -> ShadowToast.showedToast("下载完成"));
        assertEquals("apk bytes", new String(java.nio.file.Files.readAllBytes(
                new java.io.File(StoragePaths2.DOWNLOADS_DIR + "tool.apk").toPath()), "UTF-8"));

        assertEquals(PicCompressActivity.class.getName(), screen(tap(activity, R.id.ll_container_compress)));
    }
}
