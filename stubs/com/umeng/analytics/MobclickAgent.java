package com.umeng.analytics;

import android.content.Context;

/**
 * STAND-IN for Umeng's analytics: the served SDK (com.umeng.umsdk:common 9.3.8) fails bytecode
 * verification under Robolectric. Counts and page timings go nowhere here.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
