package cn.belvotor.photo.scanner.pro;

import java.time.LocalTime;

import cn.misatix.data.http.core.utils.SimplifyUtil;

/**
 * Whether an ad position may show now: never in review mode or for a user with ads closed, and
 * otherwise only within the backend's ad times.
 */
public class AdSwitchUtil {

    public static boolean isAdEnabled(int position) {
        return !SimplifyUtil.checkMode() && !SimplifyUtil.isCloseAd()
                && AdTimePeriodCache.getInstance().isAdTime(LocalTime.now());
    }
}
