/*
 * Composable body that shows the loading blur with the colour and size it was built with, and
 * passes the shared loading-view wrapper as the blurred content. It skips when its changed flags
 * allow.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class DiveBlurredLoadingLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Captured at construction and passed unchanged to showLoadingBlur on each composition.
     */
    public final long color;
    public final float size;

    public DiveBlurredLoadingLambda(long color, float size) {
        this.color = color;
        this.size = size;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer2 = (Composer) object;
        int i2 = ((Number) object2).intValue();
        if ((i2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1334817839, i2, -1, "com.garmin.android.apps.dive.ui.common.compose.views.DiveBlurredLoadingView.<anonymous> (DiveLoadingView.kt:84)");
            }
            // The content is the composable wrapper around DiveLoadingViewLambda, so the blur
            // draws a padded loading view.
            ComposableLambda content = ComposableSingletons.diveLoadingLambda2;
            DiveLoadingViewKt.showLoadingBlur(this.color, this.size, content, composer2, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
