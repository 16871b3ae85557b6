/*
 * Stateless DiveMetric subtype, used through its single shared INSTANCE.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class DepthMetric extends DiveMetric {
    public static final DepthMetric INSTANCE = new DepthMetric();
}
