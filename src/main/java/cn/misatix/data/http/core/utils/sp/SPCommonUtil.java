/*
 * Stores settings in shared preferences. The public get and set use the "sp_common" file, while
 * the package-level overloads take a file name so SPUserUitl shares the same type dispatch. Reads
 * pick the getter from the default's runtime class, and writes pick the setter from the value's
 * class.
 */
package cn.misatix.data.http.core.utils.sp;

import android.content.SharedPreferences;

import cn.belvotor.photo.scanner.pro.app.App;

/**
 * The app's own settings (consent, first install, update status and the config from the server),
 * kept in shared preferences. get returns the stored value in the type of its default.
 */
public class SPCommonUtil {
    static final String FILE_NAME = "sp_common";

    public static Object get(String key, Object defaultObject) {
        return get(FILE_NAME, key, defaultObject);
    }

    public static void set(String key, Object object) {
        set(FILE_NAME, key, object);
    }

    static Object get(String fileName, String key, Object defaultObject) {
        SharedPreferences sp = prefs(fileName);
        // The default's type must match the stored type: a value stored as Long but read with the
        // Integer default 0 throws ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default is read as a string; a Double 1.5 comes back as "1.5".
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    static void set(String fileName, String key, Object object) {
        SharedPreferences.Editor editor = prefs(fileName).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Putting a null string removes the key, so the next get returns the default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply() changes the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    static SharedPreferences prefs(String fileName) {
        // Mode 0 is Context.MODE_PRIVATE.
        return App.getContext().getSharedPreferences(fileName, 0);
    }
}
