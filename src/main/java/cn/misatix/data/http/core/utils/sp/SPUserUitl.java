package cn.misatix.data.http.core.utils.sp;

/**
 * The logged-in user's stored state (id, profile, VIP times, free-use counts), kept apart from the
 * app's own settings.
 */
public class SPUserUitl {
    static final String FILE_NAME = "sp_user";

    public static Object get(String key, Object defaultObject) {
        return SPCommonUtil.get(FILE_NAME, key, defaultObject);
    }

    public static void set(String key, Object object) {
        SPCommonUtil.set(FILE_NAME, key, object);
    }

    /**
     * Forgets the user: the app is logged out.
     */
    public static void clear() {
        SPCommonUtil.prefs(FILE_NAME).edit().clear().apply();
    }
}
