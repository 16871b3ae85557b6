/*
 * Stores every argument of one ArcGauge.arcGauge call: modifier, section list, optional min and
 * max, animation flag, stroke width, corner radius, label and marker flags, and the label
 * function. Each invocation with a Composer repeats that call with those values. The min and max
 * are boxed Floats and are passed on unchanged, null included.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;


public final class SectionsGaugeLambda implements Function2 {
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

    public SectionsGaugeLambda(Modifier modifier, ArrayList arrayList, Float f, Float f2, boolean z, float f3, float f4, boolean z2, boolean z3, Function3 function3, int i) {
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
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed but not used; only the stored $$changed feeds the flags.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        // The same list object given to the constructor is handed on, so later changes to it show
        // up in the next invocation. $$changed gets bit 1 set before updateChangedFlags.
        ArcGauge.arcGauge(this.$modifier, this.$sections, this.$minValue, this.$maxValue, this.$animated, this.$strokeWidth, this.$cornerRadius, this.$showLabel, this.$showMarker, this.$sectionLabel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
