package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

/**
 * The see-more button at the end of an image picker row. It carries no data, so any two count as
 * the same item with the same contents.
 */
class DeviceRow : IDiffItem {

    override fun isItemTheSameAs(item: Any): Boolean {
        return item is DeviceRow
    }

    override fun areContentsTheSame(item: Any): Boolean {
        return item is DeviceRow
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)

        return null
    }
}
