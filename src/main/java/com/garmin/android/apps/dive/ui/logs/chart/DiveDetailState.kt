/*
 * Metric source over dive data, built from a dive detail with the fixed value 5, or from any
 * source and value.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import app.dive.DiveMetricSource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail

class DiveDetailState : DiveMetricSource {
    constructor(diveDetail: DiveDetail) : super(diveDetail, 5)

    constructor(source: Any?, variant: Int) : super(source, variant)
}
