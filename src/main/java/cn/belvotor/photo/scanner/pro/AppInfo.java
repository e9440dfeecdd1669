/*
 * Reads the running package name from the app context and the version name from the build
 * constants.
 */
package cn.belvotor.photo.scanner.pro;

import cn.belvotor.photo.scanner.pro.app.App;

public class AppInfo {

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    public static String getVersionName() {
        return AppBuildConfig.VERSION_NAME;
    }
}
