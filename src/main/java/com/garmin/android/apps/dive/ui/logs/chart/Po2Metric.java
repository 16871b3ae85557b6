package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Stateless marker. Hold and compare the shared INSTANCE rather than making new copies.
 */
final public class Po2Metric extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public static com.garmin.android.apps.dive.ui.logs.chart.Po2Metric INSTANCE;
	
	static {
		INSTANCE = new com.garmin.android.apps.dive.ui.logs.chart.Po2Metric();
	}
}
