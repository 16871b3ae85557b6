/*
 * Holds one static table, filled once at class initialization, that maps each
 * PoolSizeLengthEditorActivity.PoolLengthRow ordinal to a case number: TwentyFiveYards 1,
 * TwentyFiveMeters 2, ThirtyThreeYards 3, ThirtyThreeMeters 4, FiftyMeters 5 and Custom 6.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

public abstract class PoolLengthRowSwitchMapFull {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$PoolSizeLengthEditorActivity$PoolLengthRow;

    static {
        // A row constant that is not listed keeps 0, a number that none of the listed rows uses.
        int[] mapping = new int[PoolSizeLengthEditorActivity.PoolLengthRow.values().length];
        // Catching NoSuchFieldError lets the table still load when a listed row is absent at run
        // time; that row's number is then simply never set.
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthRow.TwentyFiveYards.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthRow.TwentyFiveMeters.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthRow.ThirtyThreeYards.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthRow.ThirtyThreeMeters.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthRow.FiftyMeters.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PoolSizeLengthEditorActivity.PoolLengthRow.Custom.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$poolApnea$PoolSizeLengthEditorActivity$PoolLengthRow = mapping;
    }
}
