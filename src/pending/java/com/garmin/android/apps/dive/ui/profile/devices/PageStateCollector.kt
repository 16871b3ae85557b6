/*
 * Applies each PageState snapshot to a DeviceRowView. It picks the image state and spinner, shows
 * the update count or the progress bar, and sets the status text. It reaches the row's child views
 * through DeviceRowView's static accessors, and the code never reads any earlier snapshot.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.R
import app.filetransfer3.TransferState
import app.devicesettings.describeDevice
import numbers.roundFloatToInt
import views.setVisible

class PageStateCollector(private val row: DeviceRowView) : suspend (PageState) -> Unit {
    override suspend fun invoke(value: PageState) {
        val status = value.syncState

        val resolvedProgress = status.progress?.resolvePercent()

        val isSyncing = status.isActive(resolvedProgress)
        val isDeviceConnected = value.deviceConnected

        if (isSyncing) {
            DeviceRowView.updateCountViewOf(row).setVisible(false)
            DeviceRowView.applyImageState(row, DeviceRowView.ImageState.Sync)
            // Starting the animation only when none is attached keeps repeated syncing emissions
            // from restarting the spinner.
            if (DeviceRowView.imageButtonOf(row).animation == null) {
                DeviceRowView.imageButtonOf(row).startAnimation(row.spinnerAnimation)
            }
        } else {
            DeviceRowView.imageButtonOf(row).clearAnimation()
            if (value.softwareAvailable) {
                DeviceRowView.updateCountViewOf(row).setVisible(true)
            } else {
                DeviceRowView.updateCountViewOf(row).setVisible(false)

                if (isDeviceConnected) {
                    DeviceRowView.applyImageState(row, DeviceRowView.ImageState.Sync)
                } else if (row.device?.let { describeDevice(row.context, it) } != null) {
                    DeviceRowView.applyImageState(row, DeviceRowView.ImageState.Help)
                }
            }
        }

        // The bar shows only while a percent can be resolved. Its value is that percent rounded to
        // an int.
        if (resolvedProgress != null) {
            DeviceRowView.softwareUpdateProgressOf(row).progress = resolvedProgress.roundFloatToInt()
            DeviceRowView.softwareUpdateProgressOf(row).setVisible(true)
        } else {
            DeviceRowView.softwareUpdateProgressOf(row).setVisible(false)
        }

        // The first match wins, so a started software check shows "checking" even while syncing or
        // connected.
        DeviceRowView.statusViewOf(row).text = when {
            status.progress?.softwareStatus == TransferState.STARTED -> row.context.getString(R.string.lbl_device_checking)
            isSyncing -> row.context.getString(R.string.lbl_sync_status_syncing)
            isDeviceConnected -> row.context.getString(R.string.lbl_sync_status_ready)
            else -> row.context.getString(R.string.lbl_sync_status_error_connect_device)
        }
    }
}
