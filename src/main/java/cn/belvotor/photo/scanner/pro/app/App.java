package cn.belvotor.photo.scanner.pro.app;

import android.app.Application;
import android.content.Context;

import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

/**
 * The application: the static instance and context every part reads, and the set-up that waits
 * for the privacy consent.
 */
public class App extends Application {
    private static App instance;
    private boolean initialized;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A consent given on an earlier launch counts: WelActivity only calls this from the dialog.
        if ((boolean) SPCommonUtil.get("is_agree_privacy", false)) {
            initAfterPrivacyAgreed();
        }
    }

    /**
     * Runs the set-up that needs the privacy consent, once per process.
     */
    public void initAfterPrivacyAgreed() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
