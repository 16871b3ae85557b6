package com.garmin.android.apps.dive.ui.logs.chart;

/**
 * Stateless marker. Hold and compare the shared INSTANCE reference.
 */
final public class ChartStateHidden extends com.garmin.android.apps.dive.ui.logs.chart.ChartState {
	final public static com.garmin.android.apps.dive.ui.logs.chart.ChartStateHidden INSTANCE;
	
	static {
		INSTANCE = new com.garmin.android.apps.dive.ui.logs.chart.ChartStateHidden();
	}
}
