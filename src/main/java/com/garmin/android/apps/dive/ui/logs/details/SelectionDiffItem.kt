/*
 * Treats any two SelectionDiffItems as the same item and compares contents by equals, with no
 * change payload.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class SelectionDiffItem(val selected: Boolean) : IDiffItem {
    override fun isItemTheSameAs(item: Any) = item is SelectionDiffItem
    /**
     * The class defines no equals, so this is reference equality.
     */
    override fun areContentsTheSame(item: Any) = item == this
    override fun getChangePayload(old: IDiffItem, updated: IDiffItem) = null
}
