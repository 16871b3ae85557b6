/*
 * Immutable chart state that holds a start and an end value as floats.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

final public class ApneaAscentMetric extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public float start;
	final public float end;
	
	public ApneaAscentMetric(float start, float end) {
		super();
		this.start = start;
		this.end = end;
	}
}
