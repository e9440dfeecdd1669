/*
 * Drives the preview activity with Robolectric against the test backend. A config with page_status
 * 4 is posted, the activity is set up, and once its home view exists a tap opens the privacy
 * dialog. One test agrees, then checks the stored consent, the cover layer and a task-clearing
 * launch of the welcome screen. The other refuses twice, taking another look the first time and
 * leaving the second. Both tests read the dialogs from the activity that openAndTap returns, so it
 * must run first.
 */
package cn.belvotor.photo.scanner.pro.ui.other;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.TestBackend;
import com.youth.banner.Banner;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.app.App;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

@RunWith(RobolectricTestRunner.class)
public class OnlyLookTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    private ActivityController<OnlyLookActivity> controller;

    /**
     * The config is posted before the activity is built so that setup can read it. homeView is
     * awaited because it arrives asynchronously. The down at (100,300) and the up at (100,310)
     * share one timestamp, and together they must leave the privacy dialog showing.
     */
    private OnlyLookActivity openAndTap() throws Exception {
        backend.post("test/config", "type", "1", "page_status", "4");
        controller = Robolectric.buildActivity(OnlyLookActivity.class).setup();
        OnlyLookActivity activity = controller.get();
        await(() -> activity.homeView != null);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 310, 0));
        assertTrue(activity.privacyDialog.dialog.isShowing());
        return activity;
    }

    @Test
    public void previewShowsTheConfiguredHomeAndConsentStartsTheApp() throws Exception {
        // Two ads are queued for position 2, each with an empty picture URL, which is why the
        // banner is awaited at exactly two children.
        backend.post("test/ad", "position", "2", "type", "2", "pic_url", "");
        backend.post("test/ad", "position", "2", "type", "2", "pic_url", "");
        OnlyLookActivity activity = openAndTap();
        Banner banner = activity.homeView.findViewById(R.id.banner);
        await(() -> banner.getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.homeView.findViewById(R.id.ll_pic_scan).getVisibility());
        assertEquals(View.VISIBLE, activity.homeView.findViewById(R.id.ll_container_zphf).getVisibility());

        // After the agree click, the main looper is idled so that posted work runs before the
        // preference, the cover layer and the next started intent are read.
        activity.privacyDialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, SPCommonUtil.get("is_agree_privacy", false));
        assertEquals(View.VISIBLE, activity.coverLayout.getVisibility());
        Intent launch = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(WelActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue("the preview is left", (launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The activity is taken through pause, stop and destroy before the clock is advanced ten
        // seconds, so any delayed banner work runs only after the screen is gone. The test then
        // passes as long as nothing throws.
        controller.pause().stop().destroy();
        // The banner turns on after the preview is gone, and loads nothing into the gone screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
    }

    @Test
    public void refusingOffersAnotherLookOrLeavesTheApp() throws Exception {
        OnlyLookActivity activity = openAndTap();
        // Reading the preference with a default of true proves that refusing wrote false, rather
        // than the value simply being absent.
        activity.privacyDialog.dialog.findViewById(R.id.tv_btn_cansel).performClick();
        assertEquals(false, SPCommonUtil.get("is_agree_privacy", true));
        // Confirming the exit dialog reopens the privacy dialog. Cancelling the exit dialog after
        // the second refusal finishes the activity.
        activity.exitDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.privacyDialog.dialog.isShowing());
        activity.privacyDialog.dialog.findViewById(R.id.tv_btn_cansel).performClick();
        activity.exitDialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
