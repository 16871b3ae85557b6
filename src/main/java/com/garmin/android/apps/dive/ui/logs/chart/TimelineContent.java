/*
 * Compose restart lambda for the heart-rate zones chart. When its scope recomposes, it calls the
 * fragment's HeartRateZonesChart again with the list and threshold captured from the first call.
 * The threshold may be null and is passed on as it is.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes HeartRateZonesChart with the captured list and threshold. Every
 * kind takes the same path.
 */
public final class TimelineContent implements Function2 {
    public final int kind;
    public final DiveTimelineFragment fragment;
    public final List list;
    public final Float threshold;
    /**
     * The original changed mask. Bit 0 is set and the mask goes through updateChangedFlags on each
     * restart, so the re-run counts as forced.
     */
    public final int changedBits;

    public TimelineContent(DiveTimelineFragment diveTimelineFragment, List list, Float threshold, int changedBits, int kind) {
        this.kind = kind;
        this.fragment = diveTimelineFragment;
        this.list = list;
        this.threshold = threshold;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Branches 0, 1 and default make the same call, so a new kind value changes nothing unless
        // its branch is made to differ.
        switch (kind) {
            case 0:
                this.fragment.HeartRateZonesChart(this.list, this.threshold, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                this.fragment.HeartRateZonesChart(this.list, this.threshold, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                this.fragment.HeartRateZonesChart(this.list, this.threshold, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
