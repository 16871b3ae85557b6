/*
 * ChartType subtype carrying one int value fixed at construction.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class ColoredDepthSeries extends ChartType {
    public final int value;

    public ColoredDepthSeries(int i) {
        this.value = i;
    }
}
