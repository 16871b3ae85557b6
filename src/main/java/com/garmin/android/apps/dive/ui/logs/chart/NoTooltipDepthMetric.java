package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Stateless marker. Hold and compare the shared INSTANCE reference.
 */
final public class NoTooltipDepthMetric extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public static com.garmin.android.apps.dive.ui.logs.chart.NoTooltipDepthMetric INSTANCE;
	
	static {
		INSTANCE = new com.garmin.android.apps.dive.ui.logs.chart.NoTooltipDepthMetric();
	}
}
