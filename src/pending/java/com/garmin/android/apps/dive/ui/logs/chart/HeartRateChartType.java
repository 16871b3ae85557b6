package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * ChartType subtype whose highlighted flag is fixed at construction.
 */
public final class HeartRateChartType extends ChartType {
    public final boolean highlighted;

    public HeartRateChartType(boolean z) {
        this.highlighted = z;
    }
}
