/*
 * Compose restart lambda for a single heart-rate zone row. When its scope has to recompose, it
 * calls the fragment's HeartRateZoneRow again with the values captured from the first call.
 * labelWidth and valueWidth are passed on as the same state objects, so every re-run reads and
 * writes the shared widths.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes HeartRateZoneRow with the captured index, selection, percentage, seconds
 * and ratio. Both kind branches behave the same.
 */
public final class HrZoneRowContent implements Function2 {
    public final int kind;
    public final DiveTimelineFragment fragment;
    public final int index;
    public final Integer selectedIndex;
    public final double percentage;
    public final int seconds;
    public final double ratio;
    public final MutableIntState labelWidth;
    public final MutableIntState valueWidth;
    /**
     * The changed mask from the original call. It is replayed on restart so that parameters
     * already known to be unchanged keep that status.
     */
    public final int changedBits;

    public HrZoneRowContent(DiveTimelineFragment diveTimelineFragment, int index, Integer selectedIndex, double percentage, int seconds, double ratio,
            MutableIntState labelWidth, MutableIntState valueWidth, int changedBits, int kind) {
        this.kind = kind;
        this.fragment = diveTimelineFragment;
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.percentage = percentage;
        this.seconds = seconds;
        this.ratio = ratio;
        this.labelWidth = labelWidth;
        this.valueWidth = valueWidth;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind selects a branch, but both branches make the same call with the same arguments, so
        // its value does not change the result.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set on the captured mask before updateChangedFlags adapts it for the
                // restarted call, marking this as a forced re-run rather than a first composition.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                this.fragment.HeartRateZoneRow(this.index, this.selectedIndex, this.percentage, this.seconds, this.ratio, this.labelWidth, this.valueWidth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                this.fragment.HeartRateZoneRow(this.index, this.selectedIndex, this.percentage, this.seconds, this.ratio, this.labelWidth, this.valueWidth, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
