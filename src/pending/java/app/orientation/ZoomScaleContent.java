/*
 * A composable body that draws the automatic distance legend for the radar's current zoom scale.
 * It takes the zoom scale from the fragment's radar binding each time it runs, and it wraps the
 * drawing in Compose trace markers when tracing is on.
 */
package app.orientation;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.binding.RadarBinding;

import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment;

public final class ZoomScaleContent implements kotlin.jvm.functions.Function2 {
    public final float changedFlags;
    public final TsbLocationFragment fragment;

    public ZoomScaleContent(float changedFlags, TsbLocationFragment tsbLocationFragment) {
        this.changedFlags = changedFlags;
        this.fragment = tsbLocationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of the changed mask equal 2 when no inputs changed. The group is
        // skipped only then, and only if the composer allows skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are called only while tracing is active, so they always come in
            // pairs around the drawing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1814956228, ((Number) obj2).intValue(), -1, "com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (TsbLocationFragment.kt:292)");
            }
            // The float changedFlags is truncated to an int and passed as the legend's changed
            // mask. The zoom scale is read on each recomposition, so it stays in step with the
            // radar view.
            DistanceLegendKt.AutoDistanceLegend(((RadarBinding) this.fragment.requireBinding(null)).radarView.getZoomScale(), composer, (int) this.changedFlags, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
