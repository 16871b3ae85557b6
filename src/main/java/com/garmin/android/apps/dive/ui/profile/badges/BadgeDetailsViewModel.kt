/*
 * Holds the badge detail screen's state across activity recreation. Both flows stay null until
 * their loads publish a response.
 */
package com.garmin.android.apps.dive.ui.profile.badges

import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gc.dto.RepeatableBadgeDTO
import app.dive.util3.ServerResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class BadgeDetailsViewModel : ViewModel() {

    val detailState: MutableStateFlow<ServerResponse<DetailedBadgeDTO?>?> = MutableStateFlow(null)
    val repeatableState: MutableStateFlow<ServerResponse<List<RepeatableBadgeDTO>>?> = MutableStateFlow(null)
    var hasLoaded: Boolean = false
    /**
     * BadgeDetailsActivity starts its loads only while this is null.
     */
    var detailsJob: Job? = null
    var refreshJob: Job? = null

}
