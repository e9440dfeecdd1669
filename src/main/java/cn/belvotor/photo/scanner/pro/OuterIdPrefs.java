/*
 * Wraps the outerId_pref SharedPreferences file in a double-checked singleton. Every put method
 * writes through one shared Editor and commits at once. Getters return the caller's default when a
 * key is absent, or "" for strings.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvotor.photo.scanner.pro.app.App;

public class OuterIdPrefs {
    public static final String PREF_NAME = "outerId_pref";
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static OuterIdPrefs instance;
    public static final String KEY_OUTER_ID = "outerId";

    public static OuterIdPrefs getInstance() {
        if (instance == null) {
            synchronized (OuterIdPrefs.class) {
                if (instance == null) {
                    instance = new OuterIdPrefs();
                }
            }
        }
        return instance;
    }

    public OuterIdPrefs() {
        // The literal is the same name as PREF_NAME. The context from App.getContext() is read
        // once here, so the singleton keeps that context's preferences for its lifetime.
        this.prefs = App.getContext().getSharedPreferences("outerId_pref", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
        // commit() writes to disk on the calling thread. Its success flag is discarded here.
        this.editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public int getInt(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }
}
