/*
 * Base type for stats list entries that uses plain equality to decide both item identity and
 * content sameness. getChangePayload is final and never produces a payload: it only runs
 * CommonUtils.checkDiffItems on the two items and returns null.
 */
package app.logs.stats

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

abstract class StatsListItem : IDiffItem {
    override fun areContentsTheSame(item: Any): Boolean = item is StatsListItem && item == this

    final override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }

    override fun isItemTheSameAs(item: Any): Boolean = item is StatsListItem && item == this
}
