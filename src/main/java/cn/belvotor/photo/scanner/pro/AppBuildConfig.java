/*
 * Fixed build values for the app module: DEBUG is false and FLAVOR is empty, as in a release build
 * without flavors.
 */
package cn.belvotor.photo.scanner.pro;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "cn.example.photo.scanner.pro";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 520;
    public static final String VERSION_NAME = "5.2.0";
}
