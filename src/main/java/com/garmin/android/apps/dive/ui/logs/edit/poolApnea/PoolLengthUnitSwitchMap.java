/*
 * Holds one static table, filled once at class initialization, that maps
 * PoolSizeLengthEditorActivity.PoolLengthUnit ordinals to case numbers, with Yards as 1 and Meters
 * as 2.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

public abstract class PoolLengthUnitSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$PoolSizeLengthEditorActivity$PoolLengthUnit;

    static {
        // Any unit beyond these two keeps 0, and a unit missing at run time is skipped by its
        // catch.
        int[] mapping = new int[PoolSizeLengthEditorActivity.PoolLengthUnit.values().length];
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthUnit.Yards.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthUnit.Meters.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$PoolSizeLengthEditorActivity$PoolLengthUnit = mapping;
    }
}
