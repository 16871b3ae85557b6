/*
 * Describes each Android notification channel the app uses: a channel id string, a name resource,
 * an optional description resource and an importance. Importance defaults to high, and the
 * description defaults to null.
 */
package com.garmin.android.apps.dive.util

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.apps.dive.R

enum class DiveNotificationChannel(
    val channelId: String,
    @StringRes val channelName: Int,
    @StringRes val channelDescription: Int? = null,
    val channelImportance: Int = NotificationManagerCompat.IMPORTANCE_HIGH,
) {
    /**
     * Android stores a channel's user settings under its id, so changing an id string creates a
     * separate channel instead of renaming the old one.
     */
    System(
        channelId = "systemChannelId",
        channelName = R.string.notifications_system_channel_name,
        channelDescription = R.string.notifications_system_channel_desc,
    ),
    CIQ(
        channelId = "jaldaRenChannelId",
        channelName = R.string.connect_iq_notifications_channel_name,
        channelDescription = R.string.connect_iq_notifications_channel_desc,
    ),
    FindMyPhone(
        channelId = "findMyPhoneId",
        channelName = R.string.find_my_phone_channel_name,
        channelDescription = R.string.find_my_phone_channel_desc,
    ),
    /**
     * This entry and CertificationExpiration set no description, so channelDescription is null for
     * both.
     */
    ServiceReminders(
        channelId = "serviceReminders",
        channelName = R.string.service_reminder_channel_name,
    ),
    CertificationExpiration(
        channelId = "certRenewalReminders",
        channelName = R.string.cert_reminder_channel_name,
    ),
    Messaging(
        channelId = "messagingId",
        channelName = R.string.messaging_notifications_channel_name,
        channelDescription = R.string.messaging_notifications_channel_desc,
    ),
    /**
     * Device is the only entry that overrides the default importance. It uses low importance, so
     * its notifications do not make a sound.
     */
    Device(
        channelId = "deviceChannelId",
        channelName = R.string.device_channel_name,
        channelImportance = NotificationManagerCompat.IMPORTANCE_LOW,
    );
}
