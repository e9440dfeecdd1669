package com.youth.banner.listener;

/**
 * STAND-IN for the Banner library 1.4: a tap on the banner at a position.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
