/*
 * Bundles a dive's detail, its extended records and the fetch source they came from; any of the
 * three may be null.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords

data class DiveDetailData(
    val diveDetail: DiveDetail?,
    val extendedRecords: DiveRecords?,
    val fetchSource: DiveDataViewModel.FetchSource?,
)
