/*
 * DiveMetric subtype holding a start and an end float, both fixed at construction.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class PoolDynMetric extends DiveMetric {
    public final float start;
    public final float end;

    public PoolDynMetric(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
