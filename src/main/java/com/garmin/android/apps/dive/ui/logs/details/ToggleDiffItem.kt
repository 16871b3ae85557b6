/*
 * Diff item holding one flag: any two ToggleDiffItems are the same item, but contents match only
 * by reference and no payload is given.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class ToggleDiffItem(val enabled: Boolean) : IDiffItem {
    override fun areContentsTheSame(other: Any): Boolean = other == this

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? = null

    override fun isItemTheSameAs(other: Any): Boolean = other is ToggleDiffItem
}
