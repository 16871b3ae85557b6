package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Has no fields, and extends ChartType like the empty and data states.
 */
final public class ChartStateError extends com.garmin.android.apps.dive.ui.logs.chart.ChartType {
	public ChartStateError() {
		super();
	}
}
