/*
 * Builds a PendingIntent that opens NotificationRedirectActivity with a DeviceSettings path stored
 * under "pathKey", the extra that ActivityAction kind 0 reads back.
 */
package com.garmin.android.apps.dive.ui.common

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object DeviceSettingsPendingIntents {
    /**
     * PendingIntent matching ignores extras, so FLAG_UPDATE_CURRENT replaces the deviceId on any
     * existing intent with the same requestCode, and FLAG_IMMUTABLE stops senders from altering
     * it.
     */
    fun createDeviceSettingsPendingIntent(
        context: Context,
        requestCode: Int,
        deviceId: Long
    ): PendingIntent =
        Intent(context, NotificationRedirectActivity::class.java)
            .putExtra("pathKey", NotificationRedirectActivity.DeviceSettings(deviceId))
            .let { intent ->
                PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
}
