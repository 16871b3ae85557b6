package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.logs.chart.ApneaRecordsState

/**
 * The records of one apnea dive of a detail: records are merged into the dive with recordsId, and
 * recordsState is the chart state built for that dive.
 */
data class ApneaRecordsResult(
    val records: DiveRecords?,
    val recordsId: Long?,
    val recordsState: ApneaRecordsState?,
)
