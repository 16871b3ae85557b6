/*
 * Compose lambda that draws the details card. It captures the stats, details, dive detail, card
 * view, dive id and action handler when the card is configured from a dive. When called, it wraps
 * a ButtonComponent, built from those values, inside a ChartScaffold. Nothing in it changes after
 * construction, so each recomposition draws from the same captured data.
 */
package com.garmin.android.apps.dive.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.common.DiveStats;
import com.garmin.android.apps.dive.ui.logs.details.FenveTixActionHandler;

import app.ui.compose.ChartScaffold;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for the details card. It hosts the card body (ButtonComponent) inside ChartScaffold, using
 * the dive stats, details, detail, chart view, id and action handler it captured.
 */
public final class DetailsCardContent implements Function2 {

    public final DiveDetail diveDetail;
    public final DiveStats commonState;
    public final DiveDetailCardView chartState;
    public final Long diveId;
    public final CardDiveDetails detailsState;
    public final FenveTixActionHandler logState;

    /**
     * The parameter order differs from the field order. ButtonComponent takes its arguments in
     * this constructor's order: stats, details, detail, view, id, handler. The field names do not
     * match the values they hold, so the constructor shows which value goes where.
     */
    public DetailsCardContent(DiveStats diveStats, CardDiveDetails cardDiveDetails, DiveDetail diveDetail, DiveDetailCardView diveDetailCardView, Long diveId, FenveTixActionHandler fenveTixActionHandler) {
        this.commonState = diveStats;
        this.detailsState = cardDiveDetails;
        this.diveDetail = diveDetail;
        this.chartState = diveDetailCardView;
        this.diveId = diveId;
        this.logState = fenveTixActionHandler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of the changed mask equal 2 and the composer can skip, nothing has
        // changed since the last call, so the group is skipped and the body is not rebuilt.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a composition trace is running, and
            // traceEventEnd below is guarded by the same check so that start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1579457658, changed, -1, "com.garmin.android.apps.dive.ui.home.DetailsCardView.configureFromDive.<anonymous> (DetailsCardView.kt:606)");
            }
            // The fields are copied into locals first, so the inner body lambda captures plain
            // values rather than this object.
            DiveStats diveStats = this.commonState;
            CardDiveDetails cardDiveDetails = this.detailsState;
            Long diveId = this.diveId;
            FenveTixActionHandler fenveTixActionHandler = this.logState;
            DiveDetail diveDetail = this.diveDetail;
            DiveDetailCardView diveDetailCardView = this.chartState;
            // The body lambda is remembered under a fixed key, so the same lambda instance can be
            // reused across recompositions of this group.
            ChartScaffold.Scaffold(false, (Function2) ComposableLambdaKt.rememberComposableLambda(2020633955, true, (Function2<Composer, Integer, Unit>) (bodyComposer, bodyChanged) -> {
                // The card body: the summary row and the data bricks.
                new ButtonComponent(diveStats, cardDiveDetails, diveDetail, diveDetailCardView, diveId, fenveTixActionHandler).invoke(bodyComposer, 0);
                return Unit.INSTANCE;
            }, composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
