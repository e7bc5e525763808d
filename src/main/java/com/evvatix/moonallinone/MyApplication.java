package com.evvatix.moonallinone;

import android.app.Application;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Sets up Prefs, which every screen reads for the stored login, before any of them starts.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The file is named after the package, so every screen reads and writes the same store.
        new Prefs.Builder()
                .setContext(this)
                .setPrefsName(getPackageName())
                .build();
    }
}
