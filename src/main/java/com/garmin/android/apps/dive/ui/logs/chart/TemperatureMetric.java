/*
 * A DiveMetric with no fields, used through its single shared instance.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class TemperatureMetric extends DiveMetric {
    public static final TemperatureMetric INSTANCE = new TemperatureMetric();
}
