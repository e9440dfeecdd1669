package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 保存或读取SharedPreferences内容
 */
public final class SharedPrefsUtils {

    /**
     * 保存SharedPreferences
     *
     * @param context 上下文
     * @param name    文件名
     * @param map     要保存的键值
     */
    public static void savePreferences(Context context, String name, Map<String, String> map) {
        // Mode 0 is MODE_PRIVATE. A null map throws before anything is written.
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        if (edit != null) {
            for (String next : map.keySet()) {
                edit.putString(next, map.get(next));
            }
            // commit() writes every entry at once, synchronously on the calling thread.
            edit.commit();
        }
    }

    /**
     * 获取SharedPreferences内容
     *
     * @param context      上下文
     * @param name         文件名
     * @param key          键
     * @param defaultValue 默认值
     * @return SharedPreferences的值
     */
    public static String getPreference(Context context, String name, String key, String defaultValue) {
        // Returns defaultValue when the key is absent; the value is returned as stored.
        return context.getSharedPreferences(name, 0).getString(key, defaultValue);
    }
}
