/*
 * Restarts one of two composables of TsbLightIndicatorsActivity that take only a Composer:
 * selector 0 calls PageContents and any other value calls HeaderSection. The Composer comes from
 * the invoke arguments, and the captured changed bits are passed on with the low bit set.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ActivityComposableLambda implements Function2 {
    public final TsbLightIndicatorsActivity activity;
    public final int changedBits;
    public final int selector;

    public ActivityComposableLambda(TsbLightIndicatorsActivity activity, int changedBits, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Unit unit = Unit.INSTANCE;
        TsbLightIndicatorsActivity activity = this.activity;
        int changedBits = this.changedBits;
        int selector = this.selector;
        Composer currentComposer = (Composer) composer;
        ((Integer) num).intValue();
        int unused = TsbLightIndicatorsActivity.NO_PARAMETERS;
        switch (selector) {
            case 0:
                // Setting bit 1 forces the restart to run the body, and updateChangedFlags adjusts
                // the remaining bits before they are reused.
                activity.PageContents(currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            default:
                // Any selector other than 0 reaches HeaderSection.
                activity.HeaderSection(currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
        }
        return unit;
    }
}
