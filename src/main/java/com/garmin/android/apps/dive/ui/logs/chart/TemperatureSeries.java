package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Has no fields, and extends ChartType like SummaryDepthSeries and ApneaSeries.
 */
final public class TemperatureSeries extends com.garmin.android.apps.dive.ui.logs.chart.ChartType {
	public TemperatureSeries() {
		super();
	}
}
