/*
 * Stateless DiveMetric subtype, used through its single shared INSTANCE.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class HeartRateMetric extends DiveMetric {
    public static final HeartRateMetric INSTANCE = new HeartRateMetric();
}
