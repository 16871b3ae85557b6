/*
 * Models a user's device record for kotlinx.serialization.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key deviceId fills id, and each field defaults to null, so absent keys still decode.
 */
@Serializable
data class UserDeviceDTO(
    @SerialName("deviceId") val id: Long? = null,
    val userId: Long? = null,
    val applicationVersionId: Long? = null,
    val applicationId: Long? = null,
    val lastUploadTimestamp: Long? = null,
    val lastDownloadTimestamp: Long? = null,
    val deviceStatus: String? = null,
)
