package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

/**
 * [IDiffItem] for a list item that has a simple title string and the ability to be selected by the user.
 */
data class SelectableItem(val title: String, val isCustomOther: Boolean): IDiffItem {
    /**
     * Identity is the title alone, so a change only to isCustomOther is diffed as the same row
     * with changed contents.
     */
    override fun isItemTheSameAs(item: Any): Boolean {
        return (item as? SelectableItem)?.title == title
    }

    /**
     * Data-class equality compares both title and isCustomOther.
     */
    override fun areContentsTheSame(item: Any): Boolean {
        return (item as? SelectableItem) == this
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        // A null payload makes a changed row rebind in full.
        return null
    }

    override fun toString(): String {
        return "Selectable(title=$title, isCustomOther=$isCustomOther)"
    }
}
