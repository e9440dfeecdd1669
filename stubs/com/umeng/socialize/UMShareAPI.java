package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for Umeng's sign-in and share SDK, which is not served and whose platforms (WeChat, QQ)
 * cannot run here. getPlatformInfo hands back this device's profile for the platform at once:
 * its openid and unionid are made from the platform and the device's id, so the same device signs
 * in as the same user. deleteOauth forgets nothing and answers at once.
 */
public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = platform.name().toLowerCase() + "_" + (device == null ? "device" : device);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", id);
        profile.put("openid", id);
        profile.put("unionid", "union_" + id);
        profile.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
        profile.put("gender", "");
        profile.put("iconurl", "");
        profile.put("city", "");
        profile.put("province", "");
        listener.onComplete(platform, 2, profile);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, 1, new HashMap<>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
