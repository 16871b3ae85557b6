/*
 * Switch lookup table from BatterySource ordinals to case numbers: Transmitter maps to 1, Buoy to
 * 2, and other constants stay 0. A missing constant is skipped through NoSuchFieldError.
 */
package tsb;

import com.garmin.android.apps.dive.ui.tsb.BatteryHelper;

public abstract class BatterySourceMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$tsb$BatteryHelper$BatterySource;

    static {
        int[] map = new int[BatteryHelper.BatterySource.values().length];
        try {
            map[BatteryHelper.BatterySource.Transmitter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BatteryHelper.BatterySource.Buoy.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$tsb$BatteryHelper$BatterySource = map;
    }
}
