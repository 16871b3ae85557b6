/*
 * Wraps one chart series as a list diff item whose equality and hash code come from the wrapped
 * series alone.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries

class ChartDiffItem(val chart: ChartSeries): IDiffItem {

    override fun getChangePayload(old: IDiffItem, new: IDiffItem): Any? {
        CommonUtils.checkDiffItems(old, new)
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartDiffItem) return false

        if (chart != other.chart) return false
        return true
    }

    override fun hashCode(): Int {
        return chart.hashCode()
    }

    /**
     * Any two chart items count as the same row, so a changed series shows up as a content change
     * of that row rather than as a removal and an insert.
     */
    override fun isItemTheSameAs(item: Any) = item is ChartDiffItem

    override fun areContentsTheSame(item: Any) = item == this

    override fun toString(): String = "Chart(type=$chart)"
}
