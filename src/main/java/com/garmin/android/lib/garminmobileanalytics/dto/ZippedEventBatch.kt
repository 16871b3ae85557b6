package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName

/** The body of one analytics upload: every pending zipped event. */
data class ZippedEventBatch(
    @SerializedName("Events")
    var events: List<ZippedEvent>
)
