/*
 * Holds an optional apnea dive id and two optional sets of dive records.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords

data class MiniDiveRecords(
    val apneaDiveId: Long?,
    val diveRecords: DiveRecords?,
    val extendedRecords: DiveRecords?,
)
