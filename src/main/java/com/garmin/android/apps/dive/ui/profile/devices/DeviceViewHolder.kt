/*
 * Binds one adapter row to a DeviceRowView. bind looks up the item at the given position, and only
 * rows holding a DeviceRecord get the device and the adapter's row delegate.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.adapter.ViewHolderBase

class DeviceViewHolder(
    private val adapter: DeviceAdapter,
    private val itemView: DeviceRowView
) : ViewHolderBase(itemView) {

    fun getItem(position: Int): IDiffItem {
        return adapter.getItem(position) as IDiffItem
    }

    override fun bind(position: Int) {
        val item = getItem(position)
        val diffItem = (item as? DeviceDiffItem)
        val device = diffItem?.device
        // Any other item leaves the row view as it was.
        if (device is DeviceRecord) {
            itemView.setDevice(device)
            itemView.delegate = adapter.deviceRowDelegate
        }
    }
}
