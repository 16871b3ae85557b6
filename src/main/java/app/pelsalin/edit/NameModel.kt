/*
 * Wraps a site's name as one list row: any other NameModel counts as the same item, contents match
 * on equal names, and no change payload is given.
 */
package app.pelsalin.edit

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class NameModel(
    val name: String
) : IDiffItem {
    override fun isItemTheSameAs(item: Any) = item is NameModel

    override fun areContentsTheSame(item: Any) = item == this

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }
}
