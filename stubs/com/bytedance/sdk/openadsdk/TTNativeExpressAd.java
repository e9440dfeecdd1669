package com.bytedance.sdk.openadsdk;

/**
 * STAND-IN for Pangle's ad SDK (an ad service, not rebuilt): the type of a loaded express ad.
 */
public interface TTNativeExpressAd {
}
