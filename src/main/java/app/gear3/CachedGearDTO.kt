/*
 * Wraps a cached gear item with its id and type for list diffing. Two items count as the same when
 * their gearId matches, and as unchanged when the data-class equality over gearId, type and gear
 * holds.
 */
package app.gear3

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class CachedGearDTO(
    val gearId: Long,
    val type: GearType,
    val gear: Gear
) : IDiffItem {
    override fun areContentsTheSame(item: Any): Boolean {
        return equals(item)
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        val diveGearItem = item as? CachedGearDTO
        // Any item that is not a CachedGearDTO gives false.
        return diveGearItem?.let { it.gearId == gearId } ?: false
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        return null
    }
}
