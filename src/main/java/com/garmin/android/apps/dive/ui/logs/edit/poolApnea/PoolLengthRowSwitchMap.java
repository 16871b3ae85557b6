/*
 * Holds one static table, filled once at class initialization, that maps
 * PoolSizeLengthEditorActivity.PoolLengthRow ordinals to case numbers; only Custom gets 1, and
 * every other row reads as 0.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

public abstract class PoolLengthRowSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$PoolSizeLengthEditorActivity$PoolLengthRow;

    static {
        int[] mapping = new int[PoolSizeLengthEditorActivity.PoolLengthRow.values().length];
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthRow.Custom.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$PoolSizeLengthEditorActivity$PoolLengthRow = mapping;
    }
}
