package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * ChartType subtype whose worn-valid flag is fixed at construction.
 */
public final class HeartRateChartType extends ChartType {
    public final boolean isWornValid;

    public HeartRateChartType(boolean z) {
        this.isWornValid = z;
    }
}
