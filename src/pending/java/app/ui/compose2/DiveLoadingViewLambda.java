/*
 * Composable body that draws DiveLoadingView with padding 32 and size 150 on a fresh modifier, and
 * skips when its changed flags allow. ComposableSingletons wraps its shared instance as
 * diveLoadingLambda2, which DiveBlurredLoadingLambda hands to the blur as its content.
 */
package app.ui.compose2;

import app.ui.compose.ComposeCalls;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class DiveLoadingViewLambda implements kotlin.jvm.functions.Function2 {

    public static final DiveLoadingViewLambda instance = new DiveLoadingViewLambda();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer2 = (Composer) object;
        int i2 = ((Number) object2).intValue();
        if ((i2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The trace key matches the one ComposableSingletons gives diveLoadingLambda2.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1272776335, i2, -1, "com.garmin.android.apps.dive.ui.common.compose.views.ComposableSingletons$DiveLoadingViewKt.lambda-2.<anonymous> (DiveLoadingView.kt:85)");
            }
            // The padding modifier is built first and the size is applied to its result; the
            // second argument is left null.
            DiveLoadingViewKt.DiveLoadingView(ComposeCalls.size(ComposeCalls.padding(Modifier.Companion, ((float) 32)), ((float) 150)), null, composer2, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
