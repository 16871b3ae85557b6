/*
 * Immutable DiveMetric holding a minimum and a maximum, stored as given with no check of their
 * order.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class ApneaDescentMetric extends DiveMetric {
    public final float maxValue;
    public final float minValue;

    public ApneaDescentMetric(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
