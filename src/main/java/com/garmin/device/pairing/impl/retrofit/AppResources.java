/*
 * Re-exports the app's app_name string resource id under a nested string class; neither class can
 * be instantiated.
 */
package com.garmin.device.pairing.impl.retrofit;

import com.garmin.android.apps.dive.R;

public final class AppResources {
    /**
     * Resource id constants.
     */
    public static final class string {
        public static final int app_name = R.string.app_name;
        private string() {}
    }
    private AppResources() {}
}
