/*
 * Wraps a site's location as one list row: any other LocationModel counts as the same item,
 * contents match only when the locations are equal, and no change payload is produced.
 */
package app.pelsalin.edit

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.util.data.Location

data class LocationModel(
    val location: Location
) : IDiffItem {
    override fun isItemTheSameAs(item: Any) = item is LocationModel

    override fun areContentsTheSame(item: Any) = item == this

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }
}
