/*
 * Reads all readiness entries from the dive database and lets the user pick one; the chosen
 * entry's unitID is written into the activity's device lookup field.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.widget.Toast
import app.database2.DiveDatabaseAccess
import dialogs.DialogFactory

internal class ListDevicesCoroutine(private val activity: DeveloperActivity) {

    suspend fun run() {
        // The query runs on the caller's dispatcher, and the toast and dialog below need the main
        // thread.
        val devices = DiveDatabaseAccess.getInstance().getReadinessDao().getAll()
        // An empty list shows a short toast and no dialog.
        if (devices.isEmpty()) {
            Toast.makeText(activity, "No devices registered.", Toast.LENGTH_SHORT).show()
        } else {
            // Labels look like "Name (1234)"; their order matches devices, so the tapped index
            // selects the same entry.
            val deviceNames = devices.map { device ->
                "${device.displayName} (${device.unitID})"
            }.toTypedArray()

            DialogFactory.createBuilder(activity)
                .setTitle("Select Device")
                .setItems(deviceNames) { dialog, which ->
                    activity.deviceLookupField.setText(devices[which].unitID.toString())
                    dialog.dismiss()
                }
                .show()
        }
    }
}
