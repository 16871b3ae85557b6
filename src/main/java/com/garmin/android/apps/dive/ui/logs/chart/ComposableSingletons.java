/*
 * Builds a table once at class load, mapping each ChartDataTypeLocation ordinal to case number 1
 * for Before, 2 for During and 3 for After.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public abstract class ComposableSingletons {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$DiveChartDataType$ChartDataTypeLocation;

    static {
        int[] iArr = new int[ChartDataTypeLocation.values().length];
        // Each entry sits in its own try. A constant absent at runtime leaves its slot at 0, and
        // the other entries still fill.
        try {
            iArr[ChartDataTypeLocation.Before.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ChartDataTypeLocation.During.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ChartDataTypeLocation.After.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$DiveChartDataType$ChartDataTypeLocation = iArr;
    }
}
