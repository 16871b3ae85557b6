package com.garmin.android.apps.dive.ui.logs.chart;

public final class DefaultChartState extends DiveMetric {
    /**
     * Single shared instance; this DiveMetric carries no values.
     */
    public static final DefaultChartState INSTANCE = new DefaultChartState();
}
