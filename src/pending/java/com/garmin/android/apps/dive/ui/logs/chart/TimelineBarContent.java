/*
 * Compose restart lambda for a heart-rate zone bar. When its scope recomposes, it calls the
 * fragment's hrZoneBar again with the captured line width, modifier and two colors. The colors
 * stay in their packed long form. changedBits has bit 0 set and goes through updateChangedFlags,
 * so the re-run is forced.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimelineBarContent implements Function2 {
    public final DiveTimelineFragment fragment;
    public final float lineWidth;
    public final Modifier modifier;
    public final long fillColor;
    public final long strokeColor;
    public final int changedBits;

    public TimelineBarContent(DiveTimelineFragment diveTimelineFragment, float lineWidth, Modifier modifier, long fillColor, long strokeColor, int changedBits) {
        this.fragment = diveTimelineFragment;
        this.lineWidth = lineWidth;
        this.modifier = modifier;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        this.fragment.hrZoneBar(this.lineWidth, this.modifier, this.fillColor, this.strokeColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
