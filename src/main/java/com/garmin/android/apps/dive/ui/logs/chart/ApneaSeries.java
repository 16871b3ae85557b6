/*
 * Chart type that carries a list of ApneaSplit values, stored as the reference passed in.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSplit;
import java.util.List;

final public class ApneaSeries extends com.garmin.android.apps.dive.ui.logs.chart.ChartType {
	final public List<ApneaSplit> items;
	
	public ApneaSeries(List<ApneaSplit> items) {
		super();
		this.items = items;
	}
}
