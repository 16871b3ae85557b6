/*
 * Stateless DiveMetric subtype, used through its single shared INSTANCE.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class HeartRateCompactMetric extends DiveMetric {
    public static final HeartRateCompactMetric INSTANCE = new HeartRateCompactMetric();
}
