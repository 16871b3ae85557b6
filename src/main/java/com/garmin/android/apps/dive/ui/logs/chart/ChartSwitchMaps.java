/*
 * Builds a lookup table once at class load, mapping each HRZone constant's ordinal to a fixed case
 * number from 1 to 5. Switch code can then branch on a stable number instead of on the ordinal
 * itself.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public abstract class ChartSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$HRZonesHelpContainerActivity$HRZone;

    static {
        // The array is sized to the runtime count of HRZone constants. Any slot not assigned below
        // stays 0.
        int[] iArr = new int[HRZonesHelpContainerActivity.HRZone.values().length];
        // Each assignment has its own try. A constant missing at runtime raises NoSuchFieldError,
        // which leaves only that slot at 0 and lets the remaining slots still fill.
        try {
            iArr[HRZonesHelpContainerActivity.HRZone.One.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[HRZonesHelpContainerActivity.HRZone.Two.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[HRZonesHelpContainerActivity.HRZone.Three.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[HRZonesHelpContainerActivity.HRZone.Four.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[HRZonesHelpContainerActivity.HRZone.Five.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$HRZonesHelpContainerActivity$HRZone = iArr;
    }
}
