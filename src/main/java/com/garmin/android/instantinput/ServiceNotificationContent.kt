package com.garmin.android.instantinput

/**
 * Parameters for building the service notification
 */
internal data class ServiceNotificationContent(
    val appName: String,
    val icon: Int
)
