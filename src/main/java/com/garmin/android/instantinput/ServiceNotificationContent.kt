package com.garmin.android.instantinput

/**
 * Parameters for building the service notification
 */
data class ServiceNotificationContent(
    val appName: String,
    val icon: Int
)
