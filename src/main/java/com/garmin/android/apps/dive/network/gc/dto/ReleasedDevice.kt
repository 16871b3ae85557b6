package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

/**
 * Represents a released device
 */
@Serializable
data class ReleasedDevice(
    /** Application key */
    val applicationKey: String?,

    /** Device part number */
    val partNumber: String,

    /** Whether golf app sync is supported */
    val golfAppSyncCapable: Boolean,

    /** Product's display name */
    val productDisplayName: String?,

    /** URL of the product image */
    val imageUrl: String?,
)
