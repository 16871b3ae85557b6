/*
 * Immutable chart state that holds a width and a height as floats.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

final public class PoolStaMetric extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public float width;
	final public float height;
	
	public PoolStaMetric(float width, float height) {
		super();
		this.width = width;
		this.height = height;
	}
}
