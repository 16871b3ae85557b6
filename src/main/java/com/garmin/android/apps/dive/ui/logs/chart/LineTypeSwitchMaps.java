/*
 * Builds a table once at class load, mapping LineType ordinals to 1 for Fill and 2 for Stroke. Any
 * other constant keeps 0, and each assignment tolerates a missing constant on its own.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public abstract class LineTypeSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$LineType;

    static {
        int[] iArr = new int[LineType.values().length];
        try {
            iArr[LineType.Fill.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[LineType.Stroke.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$LineType = iArr;
    }
}
