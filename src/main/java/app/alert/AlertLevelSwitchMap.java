/*
 * Maps each AlertLevel ordinal to a fixed case number (Critical 1, Normal 2, Info 3) so a switch
 * can branch on an int array. A constant missing at run time raises a NoSuchFieldError, which is
 * caught and skipped, so that slot stays 0.
 */
package app.alert;

import com.garmin.android.apps.dive.managers.tsb.AlertLevel;

public abstract class AlertLevelSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$managers$tsb$TsbAlertManager$AlertLevel;

    static {
        int[] map = new int[AlertLevel.values().length];
        try {
            map[AlertLevel.Critical.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[AlertLevel.Normal.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[AlertLevel.Info.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$managers$tsb$TsbAlertManager$AlertLevel = map;
    }
}
