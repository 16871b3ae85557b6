/*
 * Bundles a dive detail with its tagged site, offline id, upload and cache flags and badges; each
 * field defaults to null, so callers fill in only what they know.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.explore.model.PelsaLin2
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO

data class FenveTixData(
    val detail: DiveDetail? = null,
    val taggedPelsaLin: PelsaLin2? = null,
    val offlineId: Long? = null,
    val exceededUploadFailCount: Boolean? = null,
    val isCachedDive: Boolean? = null,
    val badges: List<DetailedBadgeDTO>? = null
)
