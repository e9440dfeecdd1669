/*
 * Holds build-wide settings as static final primitives and strings, which are compile-time
 * constants, so their values are inlined into the code that uses them.
 */
package cn.belvotor.photo.scanner.pro;

public final class AppConfig {
    public static final boolean DEBUG = false;

    public static final String APP_MODULE = "cn.misatix.app.general.module";

    @Deprecated
    public static final String LEGACY_APP_MODULE = "cn.misatix.app.general.module";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "";

    public static final String VERSION_NAME = "1.0.0";

    public static final int PAGE_SIZE = 100;
}
