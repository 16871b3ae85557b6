package com.garmin.device.pairing.impl.retrofit;

public final class AppResources {
    /**
     * Resource id constants; values must match the generated resource table.
     */
    public static final class string {
        public static final int app_name = 2131951798;
        private string() {}
    }
    private AppResources() {}
}
