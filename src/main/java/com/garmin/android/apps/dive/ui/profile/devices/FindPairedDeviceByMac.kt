/*
 * Removes the first record from getReadinessDao().getAll() whose MAC address matches ignoring
 * case; does nothing if none matches.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import app.database2.DiveDatabaseAccess

internal suspend fun findPairedDeviceByMac(macAddress: String) {
    DiveDatabaseAccess.getInstance().getReadinessDao().getAll().firstOrNull{ it.macAddress.equals(macAddress, ignoreCase = true) }?.let {
        DeviceRemovalUtil.removeDeviceAsync(it)
    }
}
