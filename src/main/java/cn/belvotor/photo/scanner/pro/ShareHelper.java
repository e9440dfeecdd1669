package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * Shares to WeChat or QQ through the system's share intent, aimed at the platform's app; without
 * that app the user is told so.
 */
public class ShareHelper {

    public static void shareImage(Activity activity, SHARE_MEDIA platform, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileOpenHelper.uriOf(activity, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(activity, platform, intent);
    }

    /**
     * Shares a link with its title and description; the icon is the app's own, which the
     * platform shows itself.
     */
    public static void shareWeb(Activity activity, int icon, String title, String description, String url, SHARE_MEDIA platform) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        send(activity, platform, intent);
    }

    private static void send(Activity activity, SHARE_MEDIA platform, Intent intent) {
        boolean wechat = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        intent.setPackage(wechat ? "com.tencent.mm" : "com.tencent.mobileqq");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, wechat ? "未安装微信" : "未安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
