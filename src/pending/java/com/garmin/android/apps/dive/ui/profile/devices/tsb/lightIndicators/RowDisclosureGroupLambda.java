/*
 * Provides two composable bodies for a disclosure group row of TsbLightIndicatorsActivity, picked
 * by selector; each reads the captured IndicatorGroup's contents with the current Composer and
 * renders them with OverlappingLightIndicators. The two branches differ only in their trace key
 * and trace label, which name different nesting levels inside RowDisclosureGroup, so each can be
 * traced as its own group. Each branch checks the changed flags first and skips to the group end
 * when Compose allows, which leaves the earlier output in place. The group is fixed at
 * construction, so showing a different group needs a new instance.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class RowDisclosureGroupLambda implements Function2 {
    public final TsbLightIndicatorsActivity activity;
    public final IndicatorGroup group;
    public final int selector;

    public RowDisclosureGroupLambda(TsbLightIndicatorsActivity activity, IndicatorGroup group, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Unit unit = Unit.INSTANCE;
        TsbLightIndicatorsActivity activity = this.activity;
        IndicatorGroup group = this.group;
        Composer currentComposer = (Composer) composer;
        switch (selector) {
            case 0:
                int changed = ((Number) num).intValue();
                // Skipping also skips the contents fetch, so getGraphicBuilderContents runs only
                // when this body actually recomposes.
                if ((changed & 3) == 2 && currentComposer.getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(845862042, changed, -1, "com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.TsbLightIndicatorsActivity.RowDisclosureGroup.<anonymous> (TsbLightIndicatorsActivity.kt:210)");
                    // Items are fetched here because their getter needs the Composer.
                    List list = group.getGraphicBuilderContents(currentComposer, 0);
                    int unused = TsbLightIndicatorsActivity.NO_PARAMETERS;
                    // OverlappingLightIndicators receives 0 as changed flags, so it compares the
                    // new list against its remembered state instead of being forced.
                    activity.OverlappingLightIndicators(list, currentComposer, 0);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                break;
            // Every selector other than 0, not just 1, takes this branch.
            default:
                int changedFlags = ((Number) num).intValue();
                if ((changedFlags & 3) == 2 && currentComposer.getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-2080957616, changedFlags, -1, "com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.TsbLightIndicatorsActivity.RowDisclosureGroup.<anonymous>.<anonymous> (TsbLightIndicatorsActivity.kt:228)");
                    // The fetch is repeated here rather than shared, because this branch runs in
                    // its own invocation with the Composer it is given.
                    List items = group.getGraphicBuilderContents(currentComposer, 0);
                    int unusedField = TsbLightIndicatorsActivity.NO_PARAMETERS;
                    activity.OverlappingLightIndicators(items, currentComposer, 0);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                break;
        }
        return unit;
    }
}
