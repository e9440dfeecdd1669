/*
 * Exercises MainActivity's tab layout, launch tab, recreation, forced update, back-key exit and
 * ShareFileEvent handling. The start helper writes page_status, button_text and launch_show_tab
 * into SPCommonUtil before the activity is built, and the tests vary these values to check which
 * fragment class fills each tab and which tab shows first. MyPageTest and TabsTest reuse start, so
 * a change to the keys it stores changes their setup too.
 */
package cn.belvotor.photo.scanner.pro.ui.main;

import static backend.TestBackend.await;
import static backend.TestBackend.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.TestBackend;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ui.auth.LoginActivity;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.DiscoveryFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.HomeFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.HomeRecoverFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.SeekFragment;
import cn.belvotor.photo.scanner.pro.ui.main.fragment.ToolFragment;
import cn.misatix.data.http.core.event.ShareFileEvent;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import cn.misatix.recover.business.ad.dialog.SystemExitAppDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * Writes the three settings before buildActivity, then idles the main looper so fragment
     * transactions committed during creation have run before callers inspect the fragments;
     * button_text is always "查找", which the tool tab shows as its label under page_status 0.
     */
    static MainActivity start(int pageStatus, String launchTab) {
        SPCommonUtil.set("page_status", pageStatus);
        SPCommonUtil.set("button_text", "查找");
        SPCommonUtil.set("launch_show_tab", launchTab);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theTabsFollowThePageStatusAndSwitchOnTap() {
        // Each row is page_status, the expected home class, the expected tool class and the tool
        // tab label; for example, status 4 gives HomeFragment, DiscoveryFragment and "发现照片", while
        // status 0 labels the tab with the button_text that start stores.
        Object[][] cases = {{1, HomeRecoverFragment.class, ToolFragment.class, "工具"},
                {4, HomeFragment.class, DiscoveryFragment.class, "发现照片"}, {0, HomeFragment.class, SeekFragment.class, "查找"}};
        for (Object[] c : cases) {
            MainActivity activity = start((int) c[0], "1");
            assertEquals(c[1], activity.homeFragment.getClass());
            assertEquals(c[2], activity.toolFragment.getClass());
            assertEquals(c[3], activity.tvTabTool.getText().toString());
            assertTrue(activity.homeFragment.isVisible());
            // Each tab click is followed by an idle so the show/hide transaction runs; after the
            // tool tap, the home fragment must be hidden rather than removed.
            activity.llTabTool.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.toolFragment.isVisible());
            assertTrue(activity.homeFragment.isHidden());
            activity.llTabMy.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.myFragment.isVisible());
            assertTrue(activity.llTabMy.isSelected());
        }
    }

    @Test
    public void theLaunchTabComesFromTheConfigAndModeFiveHasNoToolTab() {
        // Under status 0, launch tab "3" opens the my tab and "2" the tool tab, but under status 4
        // "2" opens the my tab; status 5 hides the tool tab, leaves toolFragment null and shows
        // home instead.
        assertTrue(start(0, "3").myFragment.isVisible());
        assertTrue(start(0, "2").toolFragment.isVisible());
        assertTrue(start(4, "2").myFragment.isVisible());
        MainActivity five = start(5, "2");
        assertEquals(View.GONE, five.llTabTool.getVisibility());
        assertNull(five.toolFragment);
        assertTrue(five.homeFragment.isVisible());
    }

    @Test
    public void aRecreatedScreenHoldsOnlyItsNewTab() {
        SPCommonUtil.set("page_status", 0);
        SPCommonUtil.set("launch_show_tab", "1");
        // setup followed by recreate acts like a configuration change; a single child in
        // flContainer shows that the recreated screen does not stack the restored tab views on top
        // of the new ones.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().flContainer.getChildCount());
    }

    @Test
    public void aForcedUpdateClosesTheAppWhicheverButtonIsPressed() throws Exception {
        // A backend version of 600 with force "1" must bring up an AlertDialog, store
        // update_status 4 and light the my tab's update dot; pressing the negative button still
        // finishes the activity.
        backend.post("test/version", "version_code", "600", "force", "1");
        MainActivity activity = start(0, "3");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(4, SPCommonUtil.get("update_status", -1));
        await(() -> activity.myFragment.ivUpdateRed.getVisibility() == View.VISIBLE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start(0, "1");
        // lastBackTime is zeroed before the back key is sent; the exit dialog is then found by its
        // fragment tag "exit", and its ad container must stay hidden.
        activity.lastBackTime = 0;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        SystemExitAppDialog dialog = (SystemExitAppDialog) activity.getSupportFragmentManager().findFragmentByTag("exit");
        assertEquals(View.GONE, dialog.adContainer.getVisibility());
        dialog.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFoundFileOpensInAViewerOrGoesToTheSharePopupAfterLogin() throws Exception {
        MainActivity activity = start(0, "1");
        // While logged out, a ShareFileEvent starts LoginActivity instead of acting on the file.
        RxBus.getDefault().post(new ShareFileEvent(activity, "/sdcard/a.jpg"));
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        File photo = new File(Environment.getExternalStorageDirectory(), "a.jpg");
        // After login, a .jpg path opens an ACTION_VIEW intent typed image/jpeg, while the .zip
        // path below shows sharePopup instead; tv_share_more starts a chooser, and tv_share_wechat
        // starts nothing here.
        RxBus.getDefault().post(new ShareFileEvent(activity, photo.getPath()));
        ShadowLooper.idleMainLooper();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());

        RxBus.getDefault().post(new ShareFileEvent(activity, new File(Environment.getExternalStorageDirectory(), "a.zip").getPath()));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.sharePopup.isShowing());
        activity.sharePopup.findViewById(R.id.tv_share_more).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.sharePopup.findViewById(R.id.tv_share_wechat).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
