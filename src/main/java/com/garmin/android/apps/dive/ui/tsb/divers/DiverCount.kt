/*
 * Row model holding a diver count and its maximum. When the list compares rows, any two DiverCount
 * rows count as the same item, and the row redraws only when count or max changes.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class DiverCount(val count: Int, val max: Int) : IDiffItem {
    override fun getChangePayload(oldValue: IDiffItem, newValue: IDiffItem): Any? = null

    override fun isItemTheSameAs(other: Any) = other is DiverCount

    override fun areContentsTheSame(other: Any): Boolean {
        var result = false

        if (other is DiverCount) {
            if (other.count == this.count && other.max == this.max) {
                result = true
            }
        }

        return result
    }
}
