package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * ChartType subtype carrying one int that is fixed at construction.
 */
public final class LazyViewInitializer extends ChartType {
    public final int value;

    public LazyViewInitializer(int i) {
        this.value = i;
    }
}
