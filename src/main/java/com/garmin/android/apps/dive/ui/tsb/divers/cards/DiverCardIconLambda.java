/*
 * Draws one fixed icon inside a composition: the ic_connection_issues_signal drawable, given a
 * modifier from ComposeCalls.size with 20, and tinted with the theme's icon tint. One shared
 * INSTANCE serves every call. DiverCardLambdas wraps it under the same key, -665508110, that this
 * body passes when tracing.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.garmin.android.apps.dive.R;

import theme2.GdsKt;

public final class DiverCardIconLambda implements kotlin.jvm.functions.Function2 {
    public static final DiverCardIconLambda INSTANCE = new DiverCardIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // earlier output is kept and nothing is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end sit behind the same check, so they run only while a composition
            // trace is recording and always come as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-665508110, changed, -1, "com.garmin.android.apps.dive.ui.tsb.divers.cards.ComposableSingletons$TsbDiverCardKt.lambda-2.<anonymous> (TsbDiverCard.kt:916)");
            }
            ComposeCalls.icon(PainterResources_androidKt.painterResource(R.drawable.ic_connection_issues_signal, composer, 6), null, ComposeCalls.size(Modifier.Companion, (20)), GdsKt.getColors(composer, 0).getIconTint(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
