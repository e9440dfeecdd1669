package cn.belvotor.photo.scanner.pro;

import android.os.Build;

/**
 * Android 11 and later keep Android/data out of file access: it is read through the document tree
 * the user grants.
 */
public class ScopedStorageChecker {

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
