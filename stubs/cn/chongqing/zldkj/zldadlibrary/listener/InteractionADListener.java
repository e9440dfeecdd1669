package cn.chongqing.zldkj.zldadlibrary.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * STAND-IN for the maker's ad library: the interstitial ad's callbacks.
 */
public interface InteractionADListener {
    void onAdClicked();

    void onAdError();

    void onAdLoad(int adType, TTNativeExpressAd ttFullScreenVideoAd, UnifiedInterstitialAD unifiedInterstitialAD);

    void onADClosed();

    void onAdShow();
}
