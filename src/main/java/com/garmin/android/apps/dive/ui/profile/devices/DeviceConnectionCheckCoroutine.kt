package com.garmin.android.apps.dive.ui.profile.devices

import androidx.lifecycle.lifecycleScope
import app.devicesync2.DeviceSyncManager
import kotlinx.coroutines.launch

/**
 * When the sync manager reports any sync state for the device's MAC address, this shows the menu
 * and starts the sync animation in the activity's lifecycle scope; a null state changes nothing.
 */
suspend fun deviceConnectionCheckCoroutine(dva: DeviceActivity) {
    if (DeviceSyncManager.getSyncState(dva.mDevice.macAddress) != null) {
        dva.updateMenuVisibility(true)
        dva.lifecycleScope.launch { dva.updateSyncAnimationCoroutine() }
    }
}
