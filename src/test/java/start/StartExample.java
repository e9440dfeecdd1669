/*
 * Runs the app's start path under Robolectric against a local backend. It starts the server on a
 * free port and stores its address as the app's api_base_url. It then builds the splash activity
 * and taps the agree button of its privacy dialog. The main looper is driven until the splash
 * starts another activity, and that intent is used to build MainActivity. Finally it prints the
 * started class name and every shown, non-empty text, then stops the server.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.ui.main.activity.MainActivity;
import cn.belvotor.photo.scanner.pro.ui.other.WelActivity;
import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

/**
 * The start, as the README runs it: the backend replacement, then the launcher's screen under
 * Robolectric, the privacy consent, and the screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        SPCommonUtil.set("api_base_url", backend.baseUrl());
        WelActivity splash = Robolectric.buildActivity(WelActivity.class).setup().get();
        splash.privacyDialog.dialog.findViewById(R.id.tv_btn_agree).performClick();
        // Each round sleeps 10 ms of real time and advances the paused main looper by 100 ms. peek
        // leaves the intent in place for getNextStartedActivity below.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Advances the main looper one more second so work posted by the main screen runs before
        // its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StringBuilder texts = new StringBuilder();
        collect(main.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + next.getComponent().getClassName());
        System.out.println("Visible texts:" + texts);
        backend.stop();
    }

    /**
     * Walks the view tree depth-first and appends each non-empty text as " [text]", so texts A
     * then B give " [A] [B]". Buttons extend TextView, so their labels are included. A view that
     * is not shown ends the walk of its whole subtree, because isShown also checks the view's
     * ancestors.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
