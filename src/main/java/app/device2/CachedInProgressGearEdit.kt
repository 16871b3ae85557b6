/*
 * Wraps a gear item under a numeric id, so list diffing matches entries by id alone and compares
 * them by whole-value equality, id and gear together.
 */
package app.device2

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class CachedInProgressGearEdit(
    val id: Long,
    val gear: Gear
) : IDiffItem {

    override fun areContentsTheSame(item: Any) =
        item as? CachedInProgressGearEdit == this

    override fun isItemTheSameAs(item: Any) =
        (item as? CachedInProgressGearEdit)?.id == id

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem
    ): Any? {
        return null
    }
}
