package com.torlevio.library.base.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide key-value settings kept in SharedPreferences. init must run once (from the
 * Application) before any other call. Every value is stored as text, so a value put as a boolean,
 * int or long reads back through getBoolean, getInt or getLong; a key never set reads as null
 * (false, 0 or the given default for the typed getters). Putting null removes the key.
 */
public class AppConfig {

    private static final String PREFS_NAME = "app_config";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return preferences.getString(key, null);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String getConfig(String key) {
        return get(key);
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static int getInt(String key) {
        String value = get(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static long getLong(String key, long defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void putConfig(String key, Object value) {
        put(key, value);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
