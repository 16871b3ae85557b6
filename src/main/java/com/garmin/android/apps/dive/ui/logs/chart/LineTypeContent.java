/*
 * Compose restart lambda for a chart legend icon. It calls DiveChartLegendIcon again with the
 * modifier, width, line type and label captured from the first call. flags is passed through
 * unchanged. changedBits gets bit 0 set and then goes through updateChangedFlags, so the re-run is
 * treated as forced.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LineTypeContent implements Function2 {
    public final Modifier modifier;
    public final int width;
    public final LineType lineType;
    public final String label;
    public final int changedBits;
    /**
     * The second mask, passed to DiveChartLegendIcon after the changed flags and never altered.
     */
    public final int flags;

    public LineTypeContent(Modifier modifier, int width, LineType lineType, String label, int changedBits, int flags) {
        this.modifier = modifier;
        this.width = width;
        this.lineType = lineType;
        this.label = label;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        DiveChartLegendIconKt.DiveChartLegendIcon(this.modifier, this.width, this.lineType, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
        return Unit.INSTANCE;
    }
}
