/*
 * Compose content for a full-map carousel holder, implemented as a Function2 taking a Composer and
 * changed flags. Kind 1 (the default) renders a chart scaffold whose content is a remembered
 * composable lambda wrapping a new kind 0 instance for the same holder. Kind 0 draws the heatmap
 * legend view for the holder's child view. Both kinds return Unit and skip their body when the
 * composer reports it can skip.
 */
package app.carousel;

import app.dive.lambdas.GoogleMapAdapter;
import app.dive.lambdas.HeatmapLegendKt;

import kotlin.Unit;

import app.ui.compose.ChartScaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.more.developer.BoundViewHolder;

import kotlin.jvm.functions.Function2;

public final class FullMapLambda implements Function2 {

    public final BoundViewHolder holder;
    public final int kind;

    public FullMapLambda(BoundViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    // Inner content: draws the map for the bound holder.
                    Composer composer = (Composer) o;
                    int changed = ((Number) o1).intValue();
                    // When the low two bits of the flags equal 2 and the composer allows skipping,
                    // the whole group is skipped and the earlier output stays in place.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace events are sent only while a composition trace is running. Each
                        // start is paired with an end in the same branch.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1663335512, changed, -1,
                                    "com.garmin.android.apps.dive.ui.common.carousel.CarouselAdapter.FullMapViewHolder.<anonymous>.<anonymous> (CarouselAdapter.kt:189)");
                        }
                        // Throws ClassCastException if the holder's map (childView) is not a
                        // GoogleMapAdapter.
                        HeatmapLegendKt.HeatmapLegendView(4, (GoogleMapAdapter) holder.getChildView(), composer, 6, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Outer content: wraps the kind 0 lambda in a scaffold.
                    Composer composer = (Composer) o;
                    int changed = ((Number) o1).intValue();
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1802524545, changed, -1,
                                    "com.garmin.android.apps.dive.ui.common.carousel.CarouselAdapter.FullMapViewHolder.<anonymous> (CarouselAdapter.kt:188)");
                        }
                        // The key -1663335512 given to rememberComposableLambda equals the trace
                        // key of the kind 0 branch. Keeping it constant keeps the inner lambda in
                        // the same remembered slot across recompositions.
                        ChartScaffold.Scaffold(false,
                                (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1663335512, true, new FullMapLambda(holder, 0), composer,
                                54), composer, 48, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
