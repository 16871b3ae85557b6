/*
 * Supplies composable content for a diver card in two variants that nest. Variant 1, and any value
 * other than 0, wraps variant 0 inside ChartScaffold.Content, and variant 0 draws the pre-dive
 * check view. Variant 0 reads the card's current diver model state and the session's TSB config
 * view each time it composes, so its output follows those values. Nothing is drawn inside the
 * scaffold when there is no diver model or the model has no config.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import kotlinx.coroutines.flow.MutableStateFlow;

import tsb.TsbSessionMonitor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig;
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig;
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;

import app.ui.compose.ChartScaffold;

public final class TsbDiverCardContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final TsbDiverCard card;

    public TsbDiverCardContent(TsbDiverCard tsbDiverCard, int i10) {
        this.variant = i10;
        this.card = tsbDiverCard;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BuoyConfig buoyConfig;
        int intValue;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1674810558, intValue, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard.<anonymous>.<anonymous> (TsbDiverCard.kt:287)");
                    }
                    // The diver model may be null, and so may its config; either case skips the
                    // check view entirely.
                    DiverModel diverModel = (DiverModel) this.card.getDiverModelState().getValue();
                    DiverConfig config = diverModel != null ? diverModel.getConfig() : null;
                    if (config != null) {
                        // A missing TsbConfig only blanks the buoy config; the check view is still
                        // drawn, with null passed for it.
                        TsbConfig tsbConfig = (TsbConfig) TsbSessionMonitor.INSTANCE.getTsbConfigView().getValue();
                        if (tsbConfig != null) {
                            buoyConfig = tsbConfig.getBuoyConfig();
                        } else {
                            buoyConfig = null;
                        }
                        DiverCardComponents.preDiveCheckView(config, buoyConfig, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(50390795, intValue, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard.<anonymous> (TsbDiverCard.kt:286)");
                    }
                    // rememberComposableLambda holds one lambda across recompositions under key
                    // -1674810558, the same key variant 0 uses for tracing. It points that lambda
                    // at the new variant 0 content for this card.
                    ChartScaffold.Content(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1674810558, true, new TsbDiverCardContent(this.card, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
