/*
 * Broadcast receiver tied to one device row that updates the row's connection state or device info
 * when a broadcast arrives.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Kind 0 reacts to device connections, any other kind refreshes the device info
class DeviceRowReceiver(
    private val row: DeviceRowView,
    private val kind: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // A missing extra reads as -1. Rows without a device or unit ID skip the check,
                // and only a matching unit ID refreshes the connection state.
                val resolvedUnitID = intent.getLongExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", -1L)
                row.device?.unitID?.let { unitID ->
                    if (resolvedUnitID == unitID) {
                        row.refreshConnectionState()
                    }
                }
            }

            else -> {
                row.bindDeviceInfo()
            }
        }
    }
}
