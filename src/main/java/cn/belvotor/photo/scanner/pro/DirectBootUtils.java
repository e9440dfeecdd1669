package cn.belvotor.photo.scanner.pro;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.GuardedBy;
import androidx.annotation.RequiresApi;

public final class DirectBootUtils {
    public static volatile boolean SUPPORTS_DIRECT_BOOT = (!isAtLeastNougat());

    @GuardedBy("DirectBootUtils.class")
    public static boolean sInitialized = false;

    /**
     * N is API 24, the first release with device protected storage. The calls in
     * getDeviceProtectedContext exist only from this level on.
     */
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Returns a device protected storage context for the given {@link Context}.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(Build.VERSION_CODES.N)
    public static Context getDeviceProtectedContext(Context context) {
        // Returns the same context when it is already device protected, so no second context is
        // created.
        if (context.isDeviceProtectedStorage()) {
            // The context is already device protected.
            return context;
        } else {
            // Create a device protected context that can access storage before the user
            // has unlocked the device for the first time after boot.
            return context.createDeviceProtectedStorageContext();
        }
    }
}
