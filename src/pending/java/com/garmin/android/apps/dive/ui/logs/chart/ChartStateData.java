package com.garmin.android.apps.dive.ui.logs.chart;

import java.util.List;

/**
 * Keeps the given list reference as is. Null is not rejected.
 */
final public class ChartStateData extends com.garmin.android.apps.dive.ui.logs.chart.ChartType {
	final public List items;
	
	public ChartStateData(List items) {
		super();
		this.items = items;
	}
}
