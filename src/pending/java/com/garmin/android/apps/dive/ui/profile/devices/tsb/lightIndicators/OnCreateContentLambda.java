/*
 * Builds the activity's content in two nested levels chosen by selector: a non-zero selector wraps
 * the page in ChartScaffold.Scaffold, and selector 0 renders PageContents inside that scaffold.
 * The outer level creates the inner one through rememberComposableLambda, so the inner lambda is
 * remembered across recompositions rather than rebuilt each time. Both levels skip their body when
 * the changed flags and the composer allow it, and both emit trace events only while tracing is
 * active.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ChartScaffold;

import kotlin.jvm.functions.Function2;

public final class OnCreateContentLambda implements Function2 {
    public final TsbLightIndicatorsActivity activity;
    public final int selector;

    public OnCreateContentLambda(TsbLightIndicatorsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Unit unit = Unit.INSTANCE;
        TsbLightIndicatorsActivity activity = this.activity;
        Composer currentComposer = (Composer) composer;
        switch (selector) {
            case 0:
                int changed = ((Number) num).intValue();
                // With the low two bits equal to 2 (for example changed = 6, since 6 & 3 = 2) and
                // the composer skipping, the earlier output is kept and PageContents is not
                // called.
                if ((changed & 3) == 2 && currentComposer.getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1717013777, changed, -1, "com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.TsbLightIndicatorsActivity.onCreate.<anonymous>.<anonymous> (TsbLightIndicatorsActivity.kt:123)");
                    int unused = TsbLightIndicatorsActivity.NO_PARAMETERS;
                    // PageContents gets 0 as its changed flags, not a forced value, so Compose
                    // compares its state itself.
                    activity.PageContents(currentComposer, 0);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                break;
            default:
                int changedFlags = ((Number) num).intValue();
                if ((changedFlags & 3) == 2 && currentComposer.getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(427911130, changedFlags, -1, "com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.TsbLightIndicatorsActivity.onCreate.<anonymous> (TsbLightIndicatorsActivity.kt:122)");
                    // The key 1717013777 is the same key the inner branch passes to
                    // traceEventStart, and the inner lambda is built with selector 0 so it renders
                    // PageContents.
                    ChartScaffold.Scaffold(false, ComposableLambdaKt.rememberComposableLambda(1717013777, true, new OnCreateContentLambda(activity, 0), currentComposer, 54), currentComposer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                break;
        }
        return unit;
    }
}
