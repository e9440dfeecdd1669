package com.qq.e.ads.interstitial2;

/**
 * STAND-IN for GDT's ad SDK (an ad service, not rebuilt): the type of a loaded interstitial ad.
 */
public class UnifiedInterstitialAD {
}
