package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * STAND-IN for Umeng's share SDK (not served): the app id of a platform; none is configured here.
 */
public class PlatformConfig {

    public static Platform getPlatform(SHARE_MEDIA media) {
        return new Platform("");
    }

    public static class Platform {
        private final String appId;

        Platform(String appId) {
            this.appId = appId;
        }

        public String getAppid() {
            return appId;
        }
    }
}
