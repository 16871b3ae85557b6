/*
 * Stateless DiveMetric subtype, used through its single shared INSTANCE.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class NextStopDepthMetric extends DiveMetric {
    public static final NextStopDepthMetric INSTANCE = new NextStopDepthMetric();
}
