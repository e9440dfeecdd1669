/*
 * Encrypts a string with CryptoUtils and stores it under one key in a named SharedPreferences file
 * through SharedPrefsUtils.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存加密SharedPreferences
 */
public final class PreferenceWriter {

    /**
     * 保存SharedPreferences
     *
     * @param context 上下文
     * @param name    文件名
     * @param key     键
     * @param value   要加密保存的值
     */
    public static synchronized void savePreferenceValue(Context context, String name, String key, String value) {
        // An empty name or key, or a null context, skips the write. Any failure during encryption
        // or saving is swallowed, so callers get no signal.
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(key) && context != null) {
            try {
                String encrypted = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(key, encrypted);
                SharedPrefsUtils.savePreferences(context, name, hashMap);
            } catch (Throwable ignored) {
            }
        }
    }
}
