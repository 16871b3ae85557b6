package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Name of a file to delete */
@Serializable
data class TsbDeleteFile(
    @SerialName("file_name") val filename: String
)
