/*
 * Diff item for a single add button: any two AddButtonItem values count as the same row, and their
 * contents match only when isEnabled is equal, since areContentsTheSame uses data-class equality;
 * no change payload is produced.
 */
package com.garmin.android.apps.dive.ui.common

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

data class AddButtonItem(val isEnabled: Boolean) : IDiffItem {

    override fun isItemTheSameAs(item: Any): Boolean {
        return item is AddButtonItem
    }

    override fun areContentsTheSame(item: Any): Boolean {
        return item == this
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)

        return null
    }

    override fun toString(): String {
        return "AddButton(isEnabled=$isEnabled)"
    }
}
