/*
 * Reports whether a package is installed by asking PackageManager for its info; a not-found
 * exception means false.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
