/*
 * Lists the statuses a media item can report, mapping each short Kotlin name to its JSON string
 * through SerialName, for example Purged to PURGED_FOR_INAPPROPRIATENESS.
 */
package com.garmin.android.apps.dive.network.media.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MediaStatus {
    @SerialName("UPLOADING")
    Uploading,
    @SerialName("UPLOADED")
    Uploaded,
    @SerialName("ERROR_WHILE_UPLOADING")
    ErrorUploading,
    @SerialName("DELETED")
    Deleted,
    @SerialName("PURGED_FOR_INAPPROPRIATENESS")
    Purged,
    @SerialName("MISSING")
    Missing,
}
