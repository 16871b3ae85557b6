/*
 * Carries a set of notification settings as one immutable value that kotlinx.serialization can
 * encode and decode, and that Android can pass as a Parcelable.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
@Serializable
@Parcelize
data class NotificationSettings(
    val registrationID: String,
    val enablePushNotification: Boolean,
    val isAlertAccepted: Boolean,
    val isBadgeAccepted: Boolean,
    val isSoundAccepted: Boolean,
    val lastLoggedInUserPk: Long,
    val platform: String,
    val platformVersion: String,
    val appVersion: Int,
    val pushnotificationProviderPk: Int,
    val appType: String,
) : Parcelable
