/*
 * Captures the arguments of one ArcGauge.gauge call together with two flag words and repeats that
 * call each time it is invoked with a Composer. It carries the same gauge arguments as the
 * arcGauge wrapper, but it targets gauge and forwards a second flag word, $$changed1.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;


public final class SectionsGaugeWithSizeLambda implements Function2 {
    public final boolean $animated;
    public final float $cornerRadius;
    public final Float $maxValue;
    public final Modifier $modifier;
    public final Float $minValue;
    public final Function3 $sectionLabel;
    public final ArrayList $sections;
    public final boolean $showLabel;
    public final boolean $showMarker;
    public final float $strokeWidth;
    public final int $$changed;
    public final int $$changed1;

    public SectionsGaugeWithSizeLambda(Modifier modifier, ArrayList arrayList, Float f, Float f2, boolean z, float f3, float f4, boolean z2, boolean z3, Function3 function3, int i, int i2) {
        this.$modifier = modifier;
        this.$sections = arrayList;
        this.$minValue = f;
        this.$maxValue = f2;
        this.$animated = z;
        this.$strokeWidth = f3;
        this.$cornerRadius = f4;
        this.$showLabel = z2;
        this.$showMarker = z3;
        this.$sectionLabel = function3;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Integer second argument makes the cast throw; its value is then dropped.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        // Only the first flag word gets bit 1 before updateChangedFlags; the second goes through
        // updateChangedFlags as it is. Both follow the Composer as the last two arguments of
        // gauge.
        ArcGauge.gauge(this.$modifier, this.$sections, this.$minValue, this.$maxValue, this.$animated, this.$strokeWidth, this.$cornerRadius, this.$showLabel, this.$showMarker, this.$sectionLabel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
    }
}
