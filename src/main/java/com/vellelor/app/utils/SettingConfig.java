/*
 * Keeps boolean flags in the private setting SharedPreferences file; each getInstance call makes a
 * new wrapper, but every wrapper opens the same file, so flags are shared.
 */
package com.vellelor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingConfig {

    private final SharedPreferences preferences;

    private SettingConfig(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static SettingConfig getInstance(Context context) {
        return new SettingConfig(context);
    }

    public boolean getBooleanPreference(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBooleanPreference(String key, boolean value) {
        // apply writes to disk later but updates the in-memory value at once.
        preferences.edit().putBoolean(key, value).apply();
    }
}
