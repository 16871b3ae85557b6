/*
 * Chart type that carries no data; only its class sets it apart.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

final public class SummaryDepthSeries extends com.garmin.android.apps.dive.ui.logs.chart.ChartType {
	public SummaryDepthSeries() {
		super();
	}
}
