/*
 * Hands each download the web view starts to another app, by firing an ACTION_VIEW intent for the
 * download URL from the held activity.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.auth.AuthActivity;

/**
 * 下载监听事件
 */
public class DownloadIntentListener implements DownloadListener {

    public final AuthActivity activity;

    public DownloadIntentListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
        try {
            // Any failure, such as no activity able to view the URI, is swallowed, so the download
            // is dropped without notice.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Throwable e) {
        }
    }
}
