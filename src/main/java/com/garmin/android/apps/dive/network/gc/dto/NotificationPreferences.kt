package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

/**
 * Which push notifications the user allows for the dive app. A null flag was not sent by the
 * server.
 */
@Serializable
data class NotificationPreferences(
    val allowPushNotificationDiveApp: Boolean? = null,
    val allowPushDiveGearServiceReminder: Boolean? = null,
    val allowPushDiveCertificationRenewalReminder: Boolean? = null
)
