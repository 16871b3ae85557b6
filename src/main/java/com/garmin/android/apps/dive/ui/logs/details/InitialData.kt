package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity

/**
 * Initial dive-related data passed to the dive data view model.
 */
data class InitialData(
    val detail: DiveDetail?,
    val apneaDiveData: MiniFenveTixActivity.MiniDiveData? = null,
    val diveId: Long?,
    val offlineId: Long?,
    val connectActivityId: Long? = null,
    val miniDiveIndex: Int? = null,
    val newsFeedItem: NewsFeedItem? = null,
)
