/*
 * Immutable chart state that holds a single x and y pair as floats.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

final public class PoolRestMetric extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public float x;
	final public float y;
	
	public PoolRestMetric(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}
}
