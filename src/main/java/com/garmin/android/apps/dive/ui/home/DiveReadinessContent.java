/*
 * Supplies both levels of the card's Compose content as a single Function2 of (Composer, change
 * bits). The outer instance draws ChartScaffold and hands it a remembered inner instance with
 * variant 0. The inner instance collects the owner's binding flow and draws FeedDiveReadinessView
 * once that flow holds a value. The inner lambda is remembered under key -1631113245, the same key
 * its trace event uses, so a recomposition reuses it rather than building a new one.
 */
package com.garmin.android.apps.dive.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ChartScaffold;
import app.clicks.GenericViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.reminder.DiveReadiness;
import app.reminder.FeedDiveReadinessViewKt;

// Compose content of the dive readiness card in the news feed list: variant 0 shows the
// readiness view, any other variant wraps variant 0 in ChartScaffold
public final class DiveReadinessContent implements Function2 {
    public final int variant;
    public final GenericViewHolder owner;
    public final NewsFeedAdapter adapter;

    public DiveReadinessContent(GenericViewHolder owner, NewsFeedAdapter adapter, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.adapter = adapter;
    }

    private final Object scaffoldContent(Composer composer, int changed) {
        // Compose passes change bits in changed. When (changed & 3) is 2 and the composer may
        // skip, the earlier output is kept and the body does not run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing wraps the body only while a trace is in progress, and each traceEventStart
            // must stay paired with the traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-649335430, changed, -1, "com.garmin.android.apps.dive.ui.home.NewsFeedListAdapter.DiveReadinessViewHolder.<anonymous>.<anonymous> (NewsFeedListAdapter.kt:397)");
            }
            ChartScaffold.scaffold(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1631113245, true, new DiveReadinessContent(this.owner, this.adapter, 0), composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private final Object readinessContent(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1631113245, changed, -1, "com.garmin.android.apps.dive.ui.home.NewsFeedListAdapter.DiveReadinessViewHolder.<anonymous>.<anonymous>.<anonymous> (NewsFeedListAdapter.kt:398)");
            }
            // The binding is cast to MutableStateFlow and collected as Compose state with null as
            // the initial value, so the card draws nothing until the flow holds a DiveReadiness
            // and recomposes whenever it changes.
            DiveReadiness value = (DiveReadiness) SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.MutableStateFlow) this.owner.binding, null, composer, 0, 1).getValue();
            // A null value skips the whole replace group, so nothing is drawn and no click handler
            // is remembered on that pass.
            if (value != null) {
                composer.startReplaceGroup(-1543437119);
                NewsFeedAdapter newsFeedAdapter = this.adapter;
                boolean changedInstance = composer.changedInstance(newsFeedAdapter);
                Object rememberedValue = composer.rememberedValue();
                // The click handler is rebuilt only when the adapter instance changes or nothing
                // has been remembered yet; otherwise the same HomeCardActions object is passed on
                // each recomposition.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new HomeCardActions(newsFeedAdapter, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                composer.endReplaceGroup();
                FeedDiveReadinessViewKt.FeedDiveReadinessView(value, onClick, composer, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 is the inner readiness body; every other value draws the scaffold around a
        // fresh inner lambda.
        switch (this.variant) {
            case 0:
                return readinessContent((Composer) composerArg, ((Number) changedArg).intValue());
            default:
                return scaffoldContent((Composer) composerArg, ((Number) changedArg).intValue());
        }
    }
}
