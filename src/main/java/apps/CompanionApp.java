/*
 * Lists companion applications, each paired with its Android package name. Declaration order fixes
 * each constant's ordinal and the order of values().
 */
package apps;

public enum CompanionApp {
    GARMIN_CONNECT_MOBILE("Garmin Connect Mobile", "com.garmin.android.apps.connectmobile"),
    GARMIN_GOLF("Garmin Golf", "com.garmin.android.apps.golf"),
    GARMIN_DIVE("Garmin Dive", "com.garmin.android.apps.dive"),
    GARMIN_VIRB("Garmin VIRB", "com.garmin.android.apps.virb"),
    GARMIN_CONNECT_IQ("Connect IQ", "com.garmin.jaldaren"),
    GARMIN_DEZL("Garmin dēzl", "com.garmin.android.driveapp.dezl"),
    GARMIN_EXPLORE("Garmin Explore", "com.garmin.android.apps.explore"),
    GARMIN_MESSENGER("Garmin Messenger", "com.garmin.android.apps.messenger"),
    GARMIN_PILOT("Garmin Pilot", "com.digcy.pilot"),
    AB_SYNAPSE_GARMIN("AB Synapse - Garmin", "com.ab.garmin.tactix"),
    AB_QUANTUM_GARMIN("AB Quantum", "com.appliedballisticsllc.appliedballistics"),
    FACEBOOK("Facebook", "com.facebook.katana"),
    TWITTER("Twitter", "com.twitter.android"),
    STRAVA("Strava", "com.strava");

    /**
     * Package name from the second constructor argument; it is the only per-constant data kept.
     */
    public final String applicationName;

    // The display name is accepted but not stored.
    CompanionApp(String displayName, String applicationName) {
        this.applicationName = applicationName;
    }
}
