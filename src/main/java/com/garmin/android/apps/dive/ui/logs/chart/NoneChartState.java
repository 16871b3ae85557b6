package com.garmin.android.apps.dive.ui.logs.chart;

public final class NoneChartState extends DiveMetric {
    /**
     * Single shared instance; this DiveMetric carries no state.
     */
    public static final NoneChartState INSTANCE = new NoneChartState();
}
