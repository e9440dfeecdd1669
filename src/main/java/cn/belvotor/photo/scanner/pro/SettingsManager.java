/*
 * Provides a holder-idiom singleton that forwards typed get and set calls to AdSettingPrefs. It
 * also offers a runtime permission check and a helper that returns the key at a given position in
 * a TreeMap's key order.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.TreeMap;

public class SettingsManager {

    /**
     * The JVM loads this nested class on the first getInstance call, so INSTANCE is built lazily,
     * exactly once, with thread safety from class initialization.
     */
    public static class InstanceHolder {
        public static final SettingsManager INSTANCE = new SettingsManager();

        public static SettingsManager getInstance() {
            return INSTANCE;
        }
    }

    public static final SettingsManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean checkPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // checkSelfPermission is looked up by reflection. Any reflection or invocation
                // failure falls through to return true, as do devices below API 23 (M).
                Method method = Context.class.getMethod("checkSelfPermission", String.class);
                int result = (Integer) method.invoke(context, permission);
                return result == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public SettingsManager() {
    }

    public void setBoolean(String key, boolean value) {
        AdSettingPrefs.getInstance().putBoolean(key, value);
    }

    public void setInt(String key, int value) {
        AdSettingPrefs.getInstance().putInt(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return AdSettingPrefs.getInstance().getBoolean(key, defValue);
    }

    public String getString(String key) {
        // Missing strings come back as "" rather than null.
        return AdSettingPrefs.getInstance().getString(key, "");
    }

    public void setString(String key, String value) {
        AdSettingPrefs.getInstance().putString(key, value);
    }

    public int getInt(String key, int defValue) {
        return AdSettingPrefs.getInstance().getInt(key, defValue);
    }

    public boolean clear() {
        return AdSettingPrefs.getInstance().clear();
    }

    /**
     * Walks keys in ascending order for at most index+1 steps. Index 0 gives the smallest key, an
     * index past the end gives the largest, and a negative index or a null or empty map gives
     * null. With keys {3, 7, 9}, index 1 gives 7 and index 5 gives 9.
     */
    public Integer keyAt(TreeMap<Integer, String> treeMap, int index) {
        int childIndex = index;
        Integer key = null;
        if (treeMap != null) {
            Iterator<Integer> iterator = treeMap.keySet().iterator();
            while (iterator.hasNext() && childIndex >= 0) {
                childIndex--;
                key = iterator.next();
            }
        }
        return key;
    }
}
