/*
 * Runs the old photo recovery list over files written into a temporary folder, using the test
 * backend for login and orders. Pictures come from ImageScanTest.picture. write stores them,
 * optionally wrapped in padding bytes. Each test builds the list activity from arguments that name
 * that folder, waits for the status text to show the scan is complete, then drives sorting, type
 * filtering, select-all, preview, export and delete through the activity's views. exported counts
 * files in the recovery picture folder, so each export is checked as growth over a count taken
 * just before it.
 */
package cn.misatix.data.recover.core.mvp.reccover.photo;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.TestBackend;
import cn.belvotor.photo.scanner.pro.AdFreeDialog;
import cn.belvotor.photo.scanner.pro.AppLinkHelper;
import cn.belvotor.photo.scanner.pro.BaseLayerTest;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RecoverListNavigator;
import cn.belvotor.photo.scanner.pro.RecoverPaths;
import cn.belvotor.photo.scanner.pro.VipAdDialog;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.http.core.http.DataManager;
import cn.misatix.data.http.core.utils.RxUtils;
import cn.misatix.data.http.core.utils.SimplifyUtil;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.data.recover.core.recover.dao.ImageScanTest;
import cn.misatix.data.recover.core.recover.entity.ImageInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoRecoverListTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The parts are written one after another into a single file. For example, 300 zero bytes,
     * then a JPEG, then 100 zero bytes gives a picture buried inside other data.
     */
    private void write(String name, byte[]... parts) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] part : parts) {
                out.write(part);
            }
        }
    }

    /**
     * The scan's state is a LiveData of the one scan DAO, which lives as long as the process. A
     * state it posts just before a test ends would be dropped with the main looper's queue, and
     * LiveData posts nothing more while one post is pending, so each test delivers its posts.
     */
    @After
    public void deliverPendingScanStates() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * listFiles returns null when the folder does not exist yet, and that case counts as 0.
     */
    private static int exported() {
        File[] files = new File(RecoverPaths.PICTURE_DIR).listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * The list is measured and laid out at 1000x3000 so its rows exist as children. Child i is
     * then treated as adapter item i, which requires every row to be laid out starting from the
     * first. Each row whose path ends with the suffix has its box checked.
     */
    private static void choose(PhotoRecoverListOldActivity activity, String suffix) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 3000);
        for (int i = 0; i < activity.photoAdapter.getData().size(); i++) {
            ImageInfo info = activity.photoAdapter.getData().get(i);
            if (info.getImgPath().endsWith(suffix)) {
                ((CheckBox) activity.recyclerView.getChildAt(i).findViewById(R.id.ck_select)).setChecked(true);
            }
        }
    }

    @Test
    public void theListSortsFiltersSelectsAllAndPreviews() throws Exception {
        write("shot.png", ImageScanTest.picture(Bitmap.CompressFormat.PNG));
        write("photo.jpg", ImageScanTest.picture(Bitmap.CompressFormat.JPEG));
        new File(folder.getRoot(), "shot.png").setLastModified(1_000_000_000_000L); // the larger one is older
        // The folder is the only scan path, passed together with the other list arguments.
        Intent intent = new Intent(App.getInstance(), PhotoRecoverListOldActivity.class).putExtras(
                PhotoRecoverListOldActivity.buildArguments(Collections.singletonList(folder.getRoot().getPath()), "照片恢复", 1, false, true, 1));
        PhotoRecoverListOldActivity activity = Robolectric.buildActivity(PhotoRecoverListOldActivity.class, intent).setup().get();
        await(() -> "扫描完成".equals(activity.statusText.getText().toString()));
        // Under the default date order the fresh jpg comes first. Under size order the png comes
        // first.
        assertTrue("newest first", activity.photoAdapter.getData().get(0).getImgPath().endsWith(".jpg"));
        ((RadioButton) activity.findViewById(R.id.rb_sort_size)).setChecked(true);
        assertTrue("largest first", activity.photoAdapter.getData().get(0).getImgPath().endsWith(".png"));

        ((RadioButton) activity.findViewById(R.id.rb_type_png)).setChecked(true);
        // After the PNG type filter, the status text is awaited again before the test expects only
        // the png to remain.
        await(() -> "扫描完成".equals(activity.statusText.getText().toString()));
        assertEquals(1, activity.photoAdapter.getData().size());
        assertTrue(activity.photoAdapter.getData().get(0).getImgPath().endsWith(".png"));

        // The right text toggles select-all: the first click shows "(1)" for the single png, and
        // the second click clears the count to empty.
        activity.rightText.performClick();
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_selec_num)).getText().toString());
        activity.rightText.performClick();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_selec_num)).getText().toString());

        // The list is laid out again so its first row can be clicked. The preview dialog's content
        // view holds an ImageView, which is awaited until it has a drawable and a nonzero width.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 3000);
        activity.recyclerView.getChildAt(0).performClick();
        android.widget.ImageView preview = (android.widget.ImageView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        await(() -> preview.getDrawable() != null && preview.getWidth() > 0);
    }

    @Test
    public void exportingMoreThanTheFreeCountNeedsAPaidVip() throws Exception {
        // Four JPEGs are written, one more than the three free exports the assertion expects.
        for (int i = 0; i < 4; i++) {
            write("photo" + i + ".jpg", ImageScanTest.picture(Bitmap.CompressFormat.JPEG));
        }
        Intent intent = new Intent(App.getInstance(), PhotoRecoverListOldActivity.class).putExtras(
                PhotoRecoverListOldActivity.buildArguments(Collections.singletonList(folder.getRoot().getPath()), "照片恢复", 1, false, true, 1));
        PhotoRecoverListOldActivity activity = Robolectric.buildActivity(PhotoRecoverListOldActivity.class, intent).setup().get();
        await(() -> "扫描完成".equals(activity.statusText.getText().toString()));
        // Select-all followed by export, with no VIP, opens AdFreeDialog. Its link opens the
        // service page under the backend's base URL.
        activity.rightText.performClick();
        activity.findViewById(R.id.ll_recover).performClick();
        assertTrue("four pictures are past the three free ones", ShadowDialog.getLatestDialog() instanceof AdFreeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_link).performClick();
        assertEquals(backend.server.baseUrl() + "page/service", shadowOf(activity).getNextStartedActivity().getDataString());

        // Logging in, making an order, marking it paid and saving the refreshed user grants VIP.
        // The same export then asks for confirmation and writes all four files.
        TestBackend.login();
        String order = DataManager.getInstance().makeOrder("1", "3").compose(RxUtils.handleResult()).blockingFirst().getOrder_sn();
        backend.post("test/order/paid", "order_sn", order);
        SimplifyUtil.saveUserDetail(DataManager.getInstance().userDetail().compose(RxUtils.handleResult()).blockingFirst());
        int before = exported();
        activity.findViewById(R.id.ll_recover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        await(() -> exported() == before + 4);
    }

    @Test
    public void theNavigatorsPhotoListFindsExportsAndDeletesPictures() throws Exception {
        // One JPEG is used twice: as a file of its own and buried inside "thumb.0". The text file
        // holds no picture, so the scan is expected to list three items.
        byte[] jpeg = ImageScanTest.picture(Bitmap.CompressFormat.JPEG);
        write("photo.jpg", jpeg);
        write("shot.png", ImageScanTest.picture(Bitmap.CompressFormat.PNG));
        write("thumb.0", new byte[300], jpeg, new byte[100]);
        write("notes.txt", "no picture".getBytes());

        // The navigator is called from a plain host activity, and the list activity is then built
        // from the intent the navigator started. This checks that the navigator passes everything
        // the list needs.
        BaseLayerTest.OrderActivity host = Robolectric.buildActivity(BaseLayerTest.OrderActivity.class).setup().get();
        RecoverListNavigator.startPhotoRecoverList(host, 1, new ArrayList<>(Collections.singletonList(folder.getRoot().getPath())),
                "照片恢复", 1, false, true, 4, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoRecoverListOldActivity.class.getName(), intent.getComponent().getClassName());
        PhotoRecoverListOldActivity activity = Robolectric.buildActivity(PhotoRecoverListOldActivity.class, intent).setup().get();
        await(() -> "扫描完成".equals(activity.statusText.getText().toString()));
        assertEquals(3, activity.photoAdapter.getData().size());

        int before = exported();
        // Exporting only the ".0" item adds exactly one file.
        choose(activity, ".0");
        activity.findViewById(R.id.ll_recover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        await(() -> exported() == before + 1);

        // Deleting without VIP opens VipAdDialog. With no one logged in, its button opens the
        // login URL.
        choose(activity, ".png");
        activity.findViewById(R.id.ll_delete).performClick();
        assertTrue("without VIP deleting is locked", ShadowDialog.getLatestDialog() instanceof VipAdDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_vip).performClick();
        assertEquals("logged out, VIP starts with the login page", AppLinkHelper.getLoginUrl(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With check_mode set, deleting asks for confirmation. Afterwards shot.png is gone from
        // disk and the list shows the remaining two items.
        SPCommonUtil.set("check_mode", true);
        activity.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(folder.getRoot(), "shot.png").exists());
        assertTrue("the carved picture's cache file stays", new File(folder.getRoot(), "thumb.0").exists());
        assertEquals(2, activity.photoAdapter.getData().size());
    }
}
