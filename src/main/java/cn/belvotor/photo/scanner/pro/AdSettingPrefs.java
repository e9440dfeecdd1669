/*
 * Wraps one private SharedPreferences file for ad settings behind a lazily created shared
 * instance. getInstance uses double-checked locking on the volatile field, so at most one instance
 * is built across threads. Building it reads the application context from App, so App must be
 * initialized first. Reads pass straight to the preferences, and each write goes through the
 * single shared editor and commits at once.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvotor.photo.scanner.pro.app.App;

public class AdSettingPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public static final String PREF_NAME = "ad_setting_sp";

    public static volatile AdSettingPrefs instance;

    public static AdSettingPrefs getInstance() {
        if (instance == null) {
            synchronized (AdSettingPrefs.class) {
                if (instance == null) {
                    instance = new AdSettingPrefs();
                }
            }
        }
        return instance;
    }

    public AdSettingPrefs() {
        this.preferences = App.getInstance().getApplicationContext().getSharedPreferences("ad_setting_sp", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    /**
     * Returns the commit result, which is true when the emptied file was written.
     */
    public boolean clear() {
        editor.clear();
        return editor.commit();
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is dropped here.
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }
}
