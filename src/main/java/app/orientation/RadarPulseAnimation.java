/*
 * Drives a repeating radar pulse of four staggered rings. Each frame turns the overall progress f
 * into a list of per-ring progress values and passes it to TsbRadarView.applyAnimationProgresses.
 */
package app.orientation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarView;

public final class RadarPulseAnimation extends Animation {
    public final TsbRadarView radarView;

    public RadarPulseAnimation(TsbRadarView tsbRadarView) {
        this.radarView = tsbRadarView;
        setDuration(3500L);
        // A 3500 ms cycle that repeats without end.
        setRepeatCount(-1);
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        java.util.List createBuffer;
        TsbRadarView tsbRadarView = this.radarView;
        // At exactly 0 or 1 the per-ring loop is skipped, and an empty list is applied instead.
        if (f == 0.0f || f == 1.0f) {
            TsbRadarView.applyAnimationProgresses(tsbRadarView, kotlin.collections.CollectionsKt.emptyList());
            return;
        }
        // Each ring runs for 2000 ms of the 3500 ms cycle, which is about 0.571 of the progress
        // range.
        double duration = 2000.0d / getDuration();
        createBuffer = new java.util.ArrayList();
        for (int i = 0; i < 4; i++) {
            // Ring i starts at i times 500 ms, so the start points are 0, 0.143, 0.286 and 0.429.
            // Ring 3 ends exactly at 1.0.
            double duration2 = (double) (i * 500L) / getDuration();
            double d = f;
            double min = Math.min(duration2 + duration, 1.0d);
            // Example with f = 0.5: ring 0 gives 0.5/0.571 ≈ 0.875, and ring 3 gives (0.5 −
            // 0.429)/0.571 ≈ 0.125.
            if (duration2 <= d && d <= min) {
                createBuffer.add(Double.valueOf(kotlin.ranges.RangesKt.coerceIn((d - duration2) / (min - duration2), 0.0d, 1.0d)));
            } else if (d > min) {
                createBuffer.add(Double.valueOf(1.0d));
            }
        }
        TsbRadarView.applyAnimationProgresses(tsbRadarView, createBuffer);
    }
}
