package com.garmin.android.apps.dive.ui.logs.chart;

public final class ApneaVelocityMetric extends DiveMetric {
    /**
     * Single shared instance; this DiveMetric carries no state.
     */
    public static final ApneaVelocityMetric INSTANCE = new ApneaVelocityMetric();
}
