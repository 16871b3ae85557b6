/*
 * Holds an array indexed by AnalyticsManager.Destination ordinal that gives Firebase 1, Omt 2 and
 * any other constant 0.
 */
package app.analytics.switchmap;

import com.garmin.android.apps.dive.util.analytics.AnalyticsManager;

public abstract class AnalyticsDestinationMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$analytics$AnalyticsManager$Destination;

    static {
        int[] map = new int[AnalyticsManager.Destination.values().length];
        // A NoSuchFieldError for a constant absent from the enum at run time is swallowed, so its
        // slot stays 0.
        try {
            map[AnalyticsManager.Destination.Firebase.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AnalyticsManager.Destination.Omt.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$util$analytics$AnalyticsManager$Destination = map;
    }
}
