package com.garmin.android.apps.dive.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [DeviceConnectionUpdater] for the fragment's current device record on the
 * immediate main dispatcher.
 */
class DeviceRecordRefresher(
    private val fragment: HomeFragment,
) {
    suspend fun refresh() {
        // Does nothing when there is no device record.
        val deviceRecord = fragment.deviceRecord ?: return
        // Main.immediate runs the updater at once when already on the main thread instead of
        // posting it.
        withContext(
            Dispatchers.Main.immediate,
            DeviceConnectionUpdater(fragment, deviceRecord, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
