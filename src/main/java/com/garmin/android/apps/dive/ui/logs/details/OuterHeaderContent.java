/*
 * Draws the outer group header of a FenveTixAdapter row as a Compose lambda called with a Composer
 * and a changed-flags number. A mode other than 0 renders ChartScaffold and gives it a remembered
 * inner lambda, which is a new instance of this class in mode 0 sharing the same view holder and
 * adapter. Mode 0 reads the current OuterHeaderItem from the view holder's state and passes
 * GroupedHeader a title, an optional action label and a callback. Both paths skip their body when
 * the low two bits of changed equal 2 and the composer reports skipping. Each startReplaceGroup is
 * matched by an endReplaceGroup and each trace start by a trace end.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.apps.dive.R;

import app.pelsalin.edit.ActionDispatcher;
import app.ui.compose.ChartScaffold;
import pridavex.OuterHeaderItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OuterHeaderContent implements Function2 {
    // 0 draws the header itself, any other value wraps it in the scaffold
    public final int mode;
    /**
     * Its target is read as a MutableState holding the header item to show.
     */
    public final FenveTixViewHolder viewHolder;
    public final FenveTixAdapter adapter;

    public OuterHeaderContent(FenveTixViewHolder fenveTixViewHolder, FenveTixAdapter fenveTixAdapter, int mode) {
        this.mode = mode;
        this.viewHolder = fenveTixViewHolder;
        this.adapter = fenveTixAdapter;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                return headerContent((Composer) composerArg, ((Number) changedArg).intValue());
            default:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-192024522, changed, -1, "com.garmin.android.apps.dive.ui.logs.details.FenveTixAdapter.OuterHeaderViewHolder.<anonymous>.<anonymous> (FenveTixAdapter.kt:158)");
                    }
                    // The inner lambda is remembered under the same key that headerContent traces
                    // with, so recompositions reuse it instead of creating a new mode-0 instance
                    // each time.
                    ChartScaffold.render(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-2016096481, true, new OuterHeaderContent(this.viewHolder, this.adapter, 0), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public final Object headerContent(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2016096481, changed, -1, "com.garmin.android.apps.dive.ui.logs.details.FenveTixAdapter.OuterHeaderViewHolder.<anonymous>.<anonymous>.<anonymous> (FenveTixAdapter.kt:159)");
            }
            // A null item draws nothing, but the trace is still ended first so trace start and end
            // stay paired.
            OuterHeaderItem outerHeaderItemValue = (OuterHeaderItem) ((MutableState) this.viewHolder.getTarget()).getValue();
            if (outerHeaderItemValue == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            int groupId = outerHeaderItemValue.getGroupId();
            String strStringResource = null;
            // Buddies and Gas groups always get the manage label, Certs gets it only when the item
            // is not offline, and every other group gets null. For example, an offline Certs
            // header yields null, so GroupedHeader receives no action text.
            Integer numValueOf = (groupId == FenveTixListBuilder.Group.Buddies.ordinal() || groupId == FenveTixListBuilder.Group.Gas.ordinal()) ? Integer.valueOf(R.string.log_card_manage) : (groupId != FenveTixListBuilder.Group.Certs.ordinal() || outerHeaderItemValue.isOffline()) ? null : Integer.valueOf(R.string.log_card_manage);
            // The string lookup runs only when there is a label, so it sits in its own replace
            // group to keep the composer's group layout consistent whether it runs or not.
            composer.startReplaceGroup(-2106913994);
            if (numValueOf != null) {
                strStringResource = StringResources_androidKt.stringResource(numValueOf.intValue(), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2106913012);
            // The dispatcher is rebuilt only when the adapter instance or the header item changes,
            // or when nothing has been remembered yet. Otherwise the same Function0 object is
            // reused across recompositions.
            boolean zChangedInstance = composer.changedInstance(this.adapter) | composer.changed(outerHeaderItemValue);
            Object objRememberedValue = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ActionDispatcher(25, this.adapter, outerHeaderItemValue);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            FenveTixCardsKt.GroupedHeader(outerHeaderItemValue.getTitle(), strStringResource, (Function0) objRememberedValue, null, composer, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
