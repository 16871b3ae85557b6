package com.garmin.android.apps.dive.ui.logs.stats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail

/**
 * Holds the dive detail shown by FenveTixStatsActivity. It stays null until posted.
 */
class FenveTixStatsViewModel : ViewModel() {
    val detail = MutableLiveData<DiveDetail?>()
}
