package com.garmin.android.gncs.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class FontCache {
    private static final String TAG = "FontCache";

    /**
     * Keyed by asset path and never cleared, so each typeface is created at most once per process.
     */
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    /**
     * This Function will return a specific Font which is defined as asset in the Android application.
     *
     * @param file The path (directory) to the file in the assets directory
     * @param context The context to retrieve assets from
     * @return The Typeface object, or null if it cannot be created
     */
    public static @Nullable Typeface getTypeface(String file, @NonNull Context context) {
        Typeface tf = fontCache.get(file);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), file);
            } catch (Exception e) {
                Log.e(TAG, "Cannot create type from asset: " + e.getMessage());
                // Failures are not cached, so a later call with the same path tries to load the
                // asset again.
                return null;
            }
            fontCache.put(file, tf);
        }
        return tf;
    }
}
