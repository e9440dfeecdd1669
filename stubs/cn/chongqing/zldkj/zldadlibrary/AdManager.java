package cn.chongqing.zldkj.zldadlibrary;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.chongqing.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.chongqing.zldkj.zldadlibrary.listener.SplashADListener;

/**
 * STAND-IN for the maker's ad library, which is not rebuilt: it fills no ad, so each request
 * answers with the no-ad callback.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showSplashAd(Activity activity, int position, FrameLayout container, SplashADListener listener) {
        listener.onAdError();
    }

    public void showInsertAd(Activity activity, int position, InteractionADListener listener) {
        listener.onAdError();
    }
}
