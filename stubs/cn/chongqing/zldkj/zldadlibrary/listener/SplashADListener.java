package cn.chongqing.zldkj.zldadlibrary.listener;

/**
 * STAND-IN for the maker's ad library: the splash ad's callbacks.
 */
public interface SplashADListener {
    void onADDismissed();

    void onAdError();

    void onAdClick();

    void onAdSkip();

    void onAdTimeout();

    void onAdShow();
}
