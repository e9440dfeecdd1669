/*
 * Builds backend page addresses by appending a fixed path to DataManager's base URL, and opens
 * some of them in CommonWebviewActivity. It also holds small helpers: a clipboard toast, day
 * bounds in epoch milliseconds, and a jump to the app store.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.Intent;

import com.zld.inlandlib.ui.CommonWebviewActivity;

import cn.misatix.data.http.core.http.DataManager;

/**
 * Opens the app's own pages (served by the backend) in the web page screen.
 */
public class AdPlayHelper {

    public static void openUserAgreement(Context context) {
        openPage(context, "page/agreement", "用户协议");
    }

    public static void openPrivacyPolicy(Context context) {
        openPage(context, "page/privacy", "隐私政策");
    }

    /**
     * Only returns the address and opens nothing; it is the same address that
     * AppLinkHelper.getServiceUrl builds.
     */
    public static String getServiceUrl() {
        return DataManager.getInstance().getBaseUrl() + "page/service";
    }

    public static String getHelpUrl() {
        return DataManager.getInstance().getBaseUrl() + "page/help";
    }

    /**
     * Tells the user that the text is on the clipboard.
     */
    public static void show(Context context) {
        android.widget.Toast.makeText(context, "已复制到剪贴板", android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Calendar.getInstance() uses the device's default time zone, so clearing the four fields
     * gives local midnight. For example, 15:42:10.123 on a day becomes 00:00:00.000 of that same
     * day.
     */
    public static long getDayStart(java.util.Date date) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(date);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public static long getDayEnd(java.util.Date date) {
        // Adds a fixed 86,400,000 ms and takes off 1 to reach the last millisecond; for example, a
        // start of 0 gives 86,399,999.
        return getDayStart(date) + 24L * 3600_000L - 1;
    }

    /**
     * Opens the app's page in the app store.
     */
    public static void goToMarket(android.app.Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + activity.getPackageName()));
        // Without this check, startActivity would throw ActivityNotFoundException when no app
        // handles market links, so a toast is shown instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            android.widget.Toast.makeText(activity, "未找到应用市场", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private static void openPage(Context context, String page, String title) {
        Intent intent = new Intent(context, CommonWebviewActivity.class)
                .putExtras(CommonWebviewActivity.createBundle(DataManager.getInstance().getBaseUrl() + page, title));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no task for it to join.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
