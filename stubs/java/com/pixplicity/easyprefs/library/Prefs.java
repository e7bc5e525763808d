/*
 * Stand-in for the EasyPrefs library, which no registry here serves: static calls on one
 * SharedPreferences file that the application sets up through the Builder.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static SharedPreferences preferences;

    /**
     * preferences stays null until Builder.build() runs, so a call made earlier throws
     * NullPointerException here, where EasyPrefs throws its own RuntimeException asking for the
     * Builder.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public static class Builder {
        private Context context;
        private String prefsName;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public void build() {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }
}
