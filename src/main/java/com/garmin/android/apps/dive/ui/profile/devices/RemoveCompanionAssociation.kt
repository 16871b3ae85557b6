/*
 * Drops this device's CompanionDeviceManager association. From API 33 it finds the association
 * whose MAC matches ignoring case and disassociates it by ID. Older versions disassociate by MAC
 * string.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.companion.CompanionDeviceManager
import android.os.Build
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import app.dive.util3.AppLogger

internal fun DeviceRecord.removeCompanionAssociation(companionDeviceManager: CompanionDeviceManager) {
    // Only logs a warning; removal still goes ahead.
    if (!this.isPaired()) {
        AppLogger.warn("DeviceRemovalUtil", "Trying to remove a device from CompanionDeviceManager which is not paired", null)
    }

    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            companionDeviceManager.myAssociations.find { it.deviceMacAddress?.toString().equals(this.macAddress, true) }?.let { companionDeviceManager.disassociate(it.id) }
        } else {
            companionDeviceManager.disassociate(macAddress)
        }
    } catch (ex: Exception) {
        // Any exception is logged, not rethrown.
        AppLogger.warn("DeviceRemovalUtil", "Trying to remove a device from CompanionDeviceManager which is not paired", ex)
    }
}
