package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.DeviceIntents

/**
 * Looks up the device record for deviceId, which may be null, and starts the device back stack
 * built from it. It then finishes the redirect activity. Being suspend, run must be called from a
 * coroutine.
 */
class OpenDeviceSettingsCoroutine(
    private val deviceId: Long,
    private val activity: NotificationRedirectActivity
) {

    suspend fun run() {
        val userProfileDao = DiveDatabase.getInstance().getReadinessDao()
        val deviceRecord = userProfileDao.executeSuspending(deviceId) as DeviceRecord?

        DeviceIntents.createBackStackBuilder(activity, deviceRecord).startActivities()
        activity.finish()
    }
}
