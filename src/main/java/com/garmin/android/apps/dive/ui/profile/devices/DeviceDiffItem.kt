package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.device2.DiveComputer
import app.dive.util.CommonUtils

class DeviceDiffItem(val device: DiveComputer) : IDiffItem {

    override fun isItemTheSameAs(item: Any): Boolean {
        // Same row means a DeviceDiffItem whose device has an equal unitID; other fields are ignored.
        return item is DeviceDiffItem && item.device.unitID == device.unitID
    }

    override fun areContentsTheSame(item: Any): Boolean {
        return item is DeviceDiffItem && item.device == device
    }

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        // A null payload carries no partial change, so a content change rebinds the whole row.
        return null
    }
}
