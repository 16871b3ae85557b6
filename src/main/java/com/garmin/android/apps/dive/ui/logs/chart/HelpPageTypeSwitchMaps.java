/*
 * Builds a table once at class load, mapping each HelpPageType ordinal to case number 1 for
 * Overview, 2 for ZonesOnDevice and 3 for TrainingWithZones. HelpPageContent reads this table to
 * pick which page to draw.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public abstract class HelpPageTypeSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$HRZonesHelpContainerActivity$HelpPageType;

    static {
        int[] iArr = new int[HRZonesHelpContainerActivity.HelpPageType.values().length];
        // Each assignment has its own try, so a constant missing at runtime leaves only its slot
        // at 0.
        try {
            iArr[HRZonesHelpContainerActivity.HelpPageType.Overview.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[HRZonesHelpContainerActivity.HelpPageType.ZonesOnDevice.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[HRZonesHelpContainerActivity.HelpPageType.TrainingWithZones.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$HRZonesHelpContainerActivity$HelpPageType = iArr;
    }
}
