/*
 * Restarts one of three composables of TsbLightIndicatorsActivity with the argument captured at
 * construction, chosen by selector: 0 renders a Section row, 1 renders overlapping light
 * indicators from a List, and any other value renders an IndicatorGroup disclosure row. Each call
 * reuses the captured changed bits with the low bit set, so the restarted composable sees the same
 * input it had before.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ActivityComposableArgLambda implements Function2 {
    public final TsbLightIndicatorsActivity activity;
    public final Object data;
    public final int changedBits;
    public final int selector;

    public ActivityComposableArgLambda(TsbLightIndicatorsActivity activity, Object data, int changedBits, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.data = data;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Unit unit = Unit.INSTANCE;
        Object data = this.data;
        TsbLightIndicatorsActivity activity = this.activity;
        int changedBits = this.changedBits;
        int selector = this.selector;
        Composer currentComposer = (Composer) composer;
        ((Integer) num).intValue();
        int unused = TsbLightIndicatorsActivity.NO_PARAMETERS;
        // The cast of data must agree with selector; for example selector 1 with a Section in data
        // fails with a ClassCastException.
        switch (selector) {
            case 0:
                // OR-ing in 1 marks the call as forced, so Compose runs the body even when nothing
                // else changed.
                activity.RowSection((Section) data, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 1:
                activity.OverlappingLightIndicators((List) data, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            // Every selector other than 0 or 1, negative values included, lands here.
            default:
                activity.RowDisclosureGroup((IndicatorGroup) data, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
        }
        return unit;
    }
}
