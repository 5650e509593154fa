/*
 * Wraps the app's default SharedPreferences, taken from the given context when the wrapper is
 * built.
 */
package com.example.downloader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceRantiFeb {

    SharedPreferences preferences;

    public SharedPreferenceRantiFeb(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
