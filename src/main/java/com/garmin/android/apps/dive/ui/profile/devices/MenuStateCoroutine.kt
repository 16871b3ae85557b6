package com.garmin.android.apps.dive.ui.profile.devices

import app.devicesync2.DeviceSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once the device screen's menu exists: a sync that is already running for the device shows
 * the menu and starts the sync animation on the fit item, on the main thread.
 */
class MenuStateCoroutine(private val activity: DeviceActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (DeviceSyncManager.isSyncing(activity.mDevice.macAddress)) {
            withContext(Dispatchers.Main) {
                activity.updateMenuVisibility(true)
                activity.updateSyncAnimationCoroutine()
            }
        }
    }
}
