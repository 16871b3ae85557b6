package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Stateless marker. Hold and compare the shared INSTANCE rather than making new copies.
 */
final public class ChartStateNone extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public static com.garmin.android.apps.dive.ui.logs.chart.ChartStateNone INSTANCE;
	
	static {
		INSTANCE = new com.garmin.android.apps.dive.ui.logs.chart.ChartStateNone();
	}
}
