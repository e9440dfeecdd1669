package cn.belvotor.photo.scanner.pro.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.ui.other.WelActivity;
import cn.misatix.data.http.core.event.other.InitAppEvent;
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
        // Consent given on the browse-only screen: start as a consented launch, leaving the preview.
        RxBus.getDefault().toObservable(InitAppEvent.class).subscribe(event -> {
            initAfterPrivacyAgreed();
            startActivity(new Intent(this, WelActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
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
