package cn.belvotor.photo.scanner.pro;

import android.net.Uri;

import cn.misatix.data.http.core.http.DataManager;

/**
 * The link of the result page the backend serves after a save, for users without VIP.
 */
public class JumpUrlBuilder {

    public static String buildUrl(String text, String hint, String scheme, int count) {
        return Uri.parse(DataManager.getInstance().getBaseUrl() + "page/result").buildUpon()
                .appendQueryParameter("text", text)
                .appendQueryParameter("hint", hint)
                .appendQueryParameter("scheme", scheme)
                .appendQueryParameter("count", String.valueOf(count))
                .build().toString();
    }
}
