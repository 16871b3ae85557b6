/*
 * Supplies three fixed pieces of composable content, shared as the iconContent, enabledContent and
 * disabledContent instances, which DiverCardLambdas wraps. Variant 0 draws the
 * ic_signal_sensor_1_plus icon with the theme's icon tint. Variants 1 and 2 draw
 * DiverCardComponents.preDiveCheckView from hard-coded DiverConfig and BuoyConfig values. Each
 * variant skips when the composer allows it and traces under the same key its wrapping lambda
 * uses.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import app.ui.compose.ComposeCalls;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig;
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig;

import theme2.GdsKt;

public final class TsbDiverCardPreviewLambdas implements kotlin.jvm.functions.Function2 {
    public static final TsbDiverCardPreviewLambdas iconContent = new TsbDiverCardPreviewLambdas(0);
    public static final TsbDiverCardPreviewLambdas enabledContent = new TsbDiverCardPreviewLambdas(1);
    public static final TsbDiverCardPreviewLambdas disabledContent = new TsbDiverCardPreviewLambdas(2);
    /**
     * 0 picks the icon, 1 the enabled sample, and any other value the disabled sample.
     */
    public final int variant;

    public TsbDiverCardPreviewLambdas(int i10) {
        this.variant = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int intValue;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // When the low two bits of the changed flags are 2 and the composer can skip, the
                // earlier output stands and nothing is drawn.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(612310264, intValue, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.ComposableSingletons$TsbDiverCardKt.lambda-1.<anonymous> (TsbDiverCard.kt:862)");
                }
                // No modifier is passed here, unlike DiverCardIconLambda, which passes one sized
                // with 20.
                ComposeCalls.icon(PainterResources_androidKt.painterResource(R.drawable.ic_signal_sensor_1_plus, composer, 6), null, null, GdsKt.getColors(composer, 0).getIconTint(), composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1285859718, intValue, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.ComposableSingletons$TsbDiverCardKt.lambda-3.<anonymous> (TsbDiverCard.kt:953)");
                }
                // The sample configs are built fresh on each composition of this branch; the two
                // booleans after 2500 are true here and false in the disabled branch.
                DiverCardComponents.preDiveCheckView(new DiverConfig(null, 123L, null, 2500, true, true, null, null, null, null, null, null, 1, null, 66, null, null, 2, 3, 4, 2, 3, 4, 12345L, 110533L, null), new BuoyConfig(0L, null, null, null, null, 2, 3, 4, 12345, 30, null), composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1490188091, intValue, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.ComposableSingletons$TsbDiverCardKt.lambda-4.<anonymous> (TsbDiverCard.kt:968)");
                }
                // Compared with the enabled sample, this one differs only in three places: the two
                // booleans after 2500 are false, 33 replaces 66, and 4 replaces 3 as the buoy
                // config's seventh argument.
                DiverCardComponents.preDiveCheckView(new DiverConfig(null, 123L, null, 2500, false, false, null, null, null, null, null, null, 1, null, 33, null, null, 2, 3, 4, 2, 3, 4, 12345L, 110533L, null), new BuoyConfig(0L, null, null, null, null, 2, 4, 4, 12345, 30, null), composer3, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
                return unit;
        }
    }
}
