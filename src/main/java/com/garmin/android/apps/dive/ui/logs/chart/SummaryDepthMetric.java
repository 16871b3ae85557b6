package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Stateless marker. Hold and compare the shared INSTANCE reference.
 */
final public class SummaryDepthMetric extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public static com.garmin.android.apps.dive.ui.logs.chart.SummaryDepthMetric INSTANCE;
	
	static {
		INSTANCE = new com.garmin.android.apps.dive.ui.logs.chart.SummaryDepthMetric();
	}
}
