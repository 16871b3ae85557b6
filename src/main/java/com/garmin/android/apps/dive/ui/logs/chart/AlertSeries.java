/*
 * ChartType subtype that holds no state of its own.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

public final class AlertSeries extends ChartType {
}
