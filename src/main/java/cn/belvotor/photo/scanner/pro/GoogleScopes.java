/*
 * Holds OAuth scope strings as static final constants, with no methods or state. Most values are
 * full scope URLs under one auth path. EMAIL, OPENID and PROFILE are bare short names. The
 * annotations split the constants into groups: the Plus login scope and eight older fitness scopes
 * are Deprecated, and the ten health-data scopes carry both KeepForSdk and ShowFirstParty. Because
 * these are compile-time String constants, Java inlines them into calling classes, so a changed
 * value takes effect only when those callers are recompiled.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

public final class GoogleScopes {

    /**
     * The four Drive constants share one prefix and differ only in their last path segment. Of
     * these, only DRIVE and DRIVE_APPS are marked KeepForSdk.
     */
    @KeepForSdk @RecentlyNonNull public static final String DRIVE = "https://www.googleapis.com/auth/drive";
    @RecentlyNonNull public static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";
    @RecentlyNonNull public static final String DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";
    @RecentlyNonNull public static final String APPSTATE = "https://www.googleapis.com/auth/appstate";
    @RecentlyNonNull public static final String GAMES = "https://www.googleapis.com/auth/games";
    /**
     * EMAIL, OPENID and PROFILE have no URL prefix, so an exact string comparison against a
     * full-URL scope will never match them.
     */
    @RecentlyNonNull public static final String EMAIL = "email";
    @KeepForSdk @RecentlyNonNull public static final String OPENID = "openid";
    @RecentlyNonNull public static final String PROFILE = "profile";
    /**
     * Only PLUS_LOGIN is deprecated, not PLUS_ME next to it, so only uses of PLUS_LOGIN draw
     * deprecation warnings.
     */
    @Deprecated @RecentlyNonNull public static final String PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
    @RecentlyNonNull public static final String PLUS_ME = "https://www.googleapis.com/auth/plus.me";
    @KeepForSdk @RecentlyNonNull public static final String DRIVE_APPS = "https://www.googleapis.com/auth/drive.apps";
    @KeepForSdk @RecentlyNonNull public static final String GAMES_LITE = "https://www.googleapis.com/auth/games_lite";
    @RecentlyNonNull public static final String DATASTORE_MOBILE = "https://www.googleapis.com/auth/datastoremobile";

    /**
     * These eight read/write pairs for activity, location, body and nutrition are all deprecated
     * and lack KeepForSdk, which sets them apart from the health-data group below.
     */
    @Deprecated @RecentlyNonNull public static final String FITNESS_ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";
    @Deprecated @RecentlyNonNull public static final String FITNESS_ACTIVITY_WRITE = "https://www.googleapis.com/auth/fitness.activity.write";
    @Deprecated @RecentlyNonNull public static final String FITNESS_LOCATION_READ = "https://www.googleapis.com/auth/fitness.location.read";
    @Deprecated @RecentlyNonNull public static final String FITNESS_LOCATION_WRITE = "https://www.googleapis.com/auth/fitness.location.write";
    @Deprecated @RecentlyNonNull public static final String FITNESS_BODY_READ = "https://www.googleapis.com/auth/fitness.body.read";
    @Deprecated @RecentlyNonNull public static final String FITNESS_BODY_WRITE = "https://www.googleapis.com/auth/fitness.body.write";
    @Deprecated @RecentlyNonNull public static final String FITNESS_NUTRITION_READ = "https://www.googleapis.com/auth/fitness.nutrition.read";
    @Deprecated @RecentlyNonNull public static final String FITNESS_NUTRITION_WRITE = "https://www.googleapis.com/auth/fitness.nutrition.write";
    /**
     * These health-data scopes carry both KeepForSdk and RestrictedApi, unlike the deprecated
     * fitness scopes above.
     */
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_BLOOD_PRESSURE_READ = "https://www.googleapis.com/auth/fitness.blood_pressure.read";
    /**
     * Each health-data scope is one half of a read/write pair with the same stem. A new pair needs
     * both KeepForSdk and ShowFirstParty to match the rest of the group.
     */
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_BLOOD_PRESSURE_WRITE = "https://www.googleapis.com/auth/fitness.blood_pressure.write";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_BLOOD_GLUCOSE_READ = "https://www.googleapis.com/auth/fitness.blood_glucose.read";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_BLOOD_GLUCOSE_WRITE = "https://www.googleapis.com/auth/fitness.blood_glucose.write";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_BODY_TEMPERATURE_READ = "https://www.googleapis.com/auth/fitness.body_temperature.read";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_BODY_TEMPERATURE_WRITE = "https://www.googleapis.com/auth/fitness.body_temperature.write";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_REPRODUCTIVE_HEALTH_READ = "https://www.googleapis.com/auth/fitness.reproductive_health.read";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_REPRODUCTIVE_HEALTH_WRITE = "https://www.googleapis.com/auth/fitness.reproductive_health.write";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_OXYGEN_SATURATION_READ = "https://www.googleapis.com/auth/fitness.oxygen_saturation.read";
    @KeepForSdk @ShowFirstParty @RecentlyNonNull public static final String FITNESS_OXYGEN_SATURATION_WRITE = "https://www.googleapis.com/auth/fitness.oxygen_saturation.write";
}
