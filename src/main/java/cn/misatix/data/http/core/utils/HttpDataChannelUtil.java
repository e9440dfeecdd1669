package cn.misatix.data.http.core.utils;

import cn.misatix.data.http.core.utils.sp.SPCommonUtil;

/**
 * The store channel the requests are made for, kept in the settings.
 */
public class HttpDataChannelUtil {

    public static void setChannel(String channel) {
        SPCommonUtil.set("channel", channel);
    }
}
