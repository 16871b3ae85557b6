/*
 * List item for an empty gear tab. Content comparison is data-class equality, so a change to
 * autoPlayAnimation counts as changed content.
 */
package app.gear.list

import app.chips.DiffItemBase
import com.garmin.android.apps.dive.ui.gear.list.GearTabType

data class EmptyStateCard @JvmOverloads constructor(
    val type: GearTabType,
    val hasFilter: Boolean,
    var autoPlayAnimation: Boolean = true
) : DiffItemBase() {

    override fun areContentsTheSame(item: Any): Boolean {
        return equals(item)
    }
}
