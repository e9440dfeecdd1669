package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Colours of the system bars.
 */
public class StatusBarUtil {

    /**
     * Lets the content show through the status bar; a status bar view, where a screen has one,
     * takes the bar's height.
     */
    public static void setTransparent(android.view.View statusBarView, Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        if (statusBarView != null) {
            statusBarView.getLayoutParams().height = statusBarHeight(window.getContext());
        }
    }

    /**
     * Colours the status bar and the navigation bar with colour resources.
     */
    public static void setStatusBarColor(Activity activity, Window window, int statusColorRes, int navigationColorRes) {
        window.setStatusBarColor(activity.getResources().getColor(statusColorRes));
        window.setNavigationBarColor(activity.getResources().getColor(navigationColorRes));
    }

    /**
     * A see-through status bar over the screen's own top.
     */
    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Lets the screen's content show through the status bar.
     */
    public static void setTransparent(Activity activity) {
        setStatusBarColor(activity.getWindow(), Color.TRANSPARENT, 0f);
    }

    /**
     * Colours the status bar, with alpha 0..1 applied to the colour.
     */
    public static void setStatusBarColor(Window window, int color, float alpha) {
        window.setStatusBarColor(Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * A see-through status bar over the screen's title bar of fixed height, which grows by the
     * bar's height and keeps its content below it.
     */
    public static void setTransparent(Activity activity, android.view.View titleBar) {
        setStatusBar(activity);
        int height = statusBarHeight(activity);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        titleBar.getLayoutParams().height += height;
    }

    /**
     * The screen's content under a see-through status bar.
     */
    public static void setImmersive(Activity activity) {
        setStatusBar(activity);
        activity.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private static int statusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
