package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Same min and max shape as ApneaDescentMetric, kept as a distinct DiveMetric type.
 */
public final class ApneaHangMetric extends DiveMetric {
    public final float maxValue;
    public final float minValue;

    public ApneaHangMetric(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
