/*
 * Refreshes paired devices, then loads every readiness record into the activity's devices field
 * and returns one label per record: display name, a newline, then the MAC address or "---" when it
 * is empty.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.database.DiveDatabase
import app.devices4.PairedDeviceManager
import kotlinx.coroutines.CoroutineScope

class DevDevicesLoadCoroutine(private val activity: DevDevicesActivity) : suspend (CoroutineScope) -> List<String> {

    override suspend fun invoke(scope: CoroutineScope): List<String> {
        PairedDeviceManager.refreshDevices(true)

        activity.devices = DiveDatabase.getInstance().getReadinessDao().getAll()

        return activity.devices.map {
            var address = it.macAddress

            if (address.isEmpty()) {
                address = "---"
            }

            "${it.displayName}\n$address"
        }
    }
}
