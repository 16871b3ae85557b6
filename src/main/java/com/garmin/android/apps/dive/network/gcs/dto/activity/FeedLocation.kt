package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.util.data.Location

data class FeedLocation(
    val entryLoc: Location?,
    val exitLoc: Location?
)
