package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

/**
 * Container for a list of released devices
 */
@Serializable
data class ReleasedDeviceList(
    val devices: List<ReleasedDevice>,
)
