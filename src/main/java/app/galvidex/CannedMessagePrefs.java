/*
 * Opens the private SharedPreferences file named DeviceCannedMessages once, when the class first
 * loads, and exposes it as one shared static handle.
 */
package app.galvidex;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmin.android.apps.dive.DiveApp;

import app.adapters.AppHelpers;

public abstract class CannedMessagePrefs {
    public static final SharedPreferences prefs;

    static {
        Context context = DiveApp.appContext;
        prefs = AppHelpers.getAppContext()
                .getSharedPreferences("DeviceCannedMessages", Context.MODE_PRIVATE);
    }
}
