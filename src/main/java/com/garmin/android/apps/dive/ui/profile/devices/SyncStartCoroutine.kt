/*
 * Suspending wrapper that starts a sync through DeviceSyncManager, launched by the row's sync
 * button.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import app.devicesync2.DeviceSyncManager

internal suspend fun SyncStartCoroutine() {
    DeviceSyncManager.startSync()
}
