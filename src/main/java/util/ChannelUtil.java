/*
 * Reads the store channel from the app manifest's meta-data. It falls back to "official" when
 * there is no meta-data bundle, no channel entry, or the package can't be found.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The store channel the app was built for: the manifest's UMENG_CHANNEL, "official" without one.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // metaData is null when the manifest declares no meta-data at all. getString also
            // gives null when the value is not stored as a string, for example a purely numeric
            // channel.
            String channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
            return channel == null ? "official" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }
}
