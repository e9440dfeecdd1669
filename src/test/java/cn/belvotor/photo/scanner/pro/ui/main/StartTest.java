/*
 * Covers the splash WelActivity's first-launch privacy consent. Agreeing stores the consent and
 * config flags and moves on to MainActivity. Refusing shows an exit dialog, which can return to
 * the consent or close the app. The awaitNextScreen helper advances the main looper's clock while
 * also sleeping in real time, so both delayed splash steps and background requests get to finish.
 */
package cn.belvotor.photo.scanner.pro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestBackend;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.belvotor.photo.scanner.pro.ui.other.WelActivity;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;
import com.zld.inlandlib.ui.CommonWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    /** Runs the app's clock and requests until the splash has started the next screen. */
    static Intent awaitNextScreen(WelActivity activity) throws InterruptedException {
        // Runs at most 300 rounds of 10 ms real sleep plus 100 ms of looper time, so up to 30 s of
        // app time; peek leaves the intent queued, so the return value is that intent, or null if
        // none was started.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreeingOnFirstLaunchLoadsTheConfigAndOpensTheMainScreen() throws Exception {
        // Type 1 config carries button_text, which must be stored as "找回" once the user agrees.
        backend.post("test/config", "type", "1", "button_text", "找回");
        WelActivity activity = Robolectric.buildActivity(WelActivity.class).setup().get();
        assertTrue(activity.privacyDialog.dialog.isShowing());

        activity.privacyDialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        Intent next = awaitNextScreen(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(true, SPCommonUtil.get("is_agree_privacy", false));
        assertEquals("找回", SPCommonUtil.get("button_text", ""));
        // is_first_install_app becomes 0, and a second WelActivity then has no privacyDialog and
        // goes straight to MainActivity.
        assertEquals(0, SPCommonUtil.get("is_first_install_app", 1));

        WelActivity later = Robolectric.buildActivity(WelActivity.class).setup().get();
        assertNull(later.privacyDialog);
        assertEquals(MainActivity.class.getName(), awaitNextScreen(later).getComponent().getClassName());
    }

    @Test
    public void theLinksOpenThePagesAndRefusingAsksAgainOrLeaves() throws Exception {
        WelActivity activity = Robolectric.buildActivity(WelActivity.class).setup().get();
        android.widget.TextView content = activity.privacyDialog.dialog.findViewById(R.id.tv_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        // Each link's click is followed by getNextStartedActivity, which takes the page off the
        // queue, so the null check at the end sees only what refusing starts; exactly two links
        // are expected.
        for (android.text.style.ClickableSpan link : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            link.onClick(content);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra(CommonWebviewActivity.KEY_LINK).startsWith(backend.server.baseUrl() + "page/"));
        }
        assertEquals(2, text.getSpans(0, text.length(), android.text.style.ClickableSpan.class).length);
        // Refusing stores is_agree_privacy as false; true is passed as the default so that a
        // missing key would fail the check.
        activity.privacyDialog.dialog.findViewById(R.id.tv_btn_cansel).performClick();
        assertEquals(false, SPCommonUtil.get("is_agree_privacy", true));
        assertTrue(activity.exitDialog.isShowing());

        // Confirming the exit dialog reopens the privacy dialog; refusing again and cancelling
        // finishes the splash without starting any screen.
        activity.exitDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.privacyDialog.dialog.isShowing());
        activity.privacyDialog.dialog.findViewById(R.id.tv_btn_cansel).performClick();
        activity.exitDialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
