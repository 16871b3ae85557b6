/*
 * Sends a deep-linked device to one of two screens. If a stored record for its id has a MAC
 * address, it opens the device list. Otherwise it opens the setup wizard on top of the main
 * screen. In both cases it then finishes the host activity.
 */
package com.garmin.android.apps.dive.ui.common

import android.app.TaskStackBuilder
import app.database2.DiveDatabaseAccess
import app.valmerel.DeviceSettingsUtil
import app.pairing3.DeviceSetupIntents
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice

class DeviceDeepLinkRouter(
    private val hostActivity: AppLinkHandlerActivity,
    private val device: DeepLinkDevice
) {
    suspend fun route() {
        // A null deviceId skips the database lookup, so deviceRecord is null and the wizard branch
        // runs.
        val deviceRecord = device.deviceId?.let { deviceId ->
            DiveDatabaseAccess.getInstance().getReadinessDao().executeSuspending(deviceId) as DeviceRecord?
        }

        // A record whose MAC address is null or blank is handled like a missing record.
        if (deviceRecord != null && !deviceRecord.macAddress.isNullOrBlank()) {
            DeviceSettingsUtil.launchDeviceList(hostActivity, deviceRecord)
        } else {
            // The main intent goes on the stack first, so pressing back from the wizard returns to
            // the main screen rather than leaving the app.
            TaskStackBuilder.create(hostActivity)
                .addNextIntentWithParentStack(
                    MainIntentFactory.buildDefaultIntent(hostActivity)
                )
                .addNextIntentWithParentStack(DeviceSetupIntents.createWizardIntent(hostActivity, device))
                .startActivities()
        }

        // This runs after either branch, so the link-handling activity does not stay in the back
        // stack.
        hostActivity.finish()
    }
}
