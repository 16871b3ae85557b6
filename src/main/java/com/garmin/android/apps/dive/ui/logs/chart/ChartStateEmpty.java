package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Has no fields, and extends ChartType rather than ChartState.
 */
final public class ChartStateEmpty extends com.garmin.android.apps.dive.ui.logs.chart.ChartType {
	public ChartStateEmpty() {
		super();
	}
}
