/*
 * Waits for the device-settings external-link warning to complete, then shows the still-connected
 * removal error dialog for the named device.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.content.Context
import app.input.DeviceListItem
import app.dive.util3.DiveUtil

suspend fun showRemoveDeviceDialogCoroutine(context: Context, deviceName: String) {
    DiveUtil.showExternalLinkWarning(context, DeviceListItem.Settings).await()
    DeviceRemovalUtil.showRemoveErrorDialog(context, deviceName)
}
