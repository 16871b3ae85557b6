/*
 * Creates the chip adapter for one filter section, chosen by kind. Kind 0 lists every depth range,
 * kind 1 lists the activity's multi-select items, and any other kind lists every minimum rating.
 * All three get the same activity and trailing arguments, and only kind 1 allows several
 * selections.
 */
package explore.drawer.compose

import app.chips.DisplayChip
import app.chips.SelectableChipAdapter
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.explore.drawer.DepthFilter
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreFilterActivity
import com.garmin.android.apps.dive.ui.explore.drawer.MinRatingFilter
import java.text.NumberFormat

/**
 * Builds the item adapters of the filter screen: depth ranges, the multi-select items and minimum ratings.
 */
class FilterOptionsFactory(
    private val activity: ExploreFilterActivity,
    private val kind: Int,
) : () -> SelectableChipAdapter {
    override fun invoke(): SelectableChipAdapter {
        return when (kind) {
            0 -> {
                // Makes one unselected chip per DepthFilter entry, in declaration order, labelled
                // with its depth range.
                val options = DepthFilter.entries.map { DisplayChip(14, it.getDepthRangeLabel(), false) }.toMutableList()
                SelectableChipAdapter(
                    activity,
                    options,
                    SelectItemList.Type.SingleSelectDeselect,
                    null,
                    56,
                )
            }
            1 -> SelectableChipAdapter(
                activity,
                activity.buildMultiSelectItems(),
                SelectItemList.Type.MultiSelectDeselect,
                null,
                56,
            )
            else -> {
                val options = MinRatingFilter.entries.map {
                    // Formats the minimum rating with the default locale's number format, so
                    // separators follow the device locale. The result is then inserted with a star
                    // into the string resource.
                    val rating = NumberFormat.getInstance().format(it.minRating)
                    DisplayChip(14, activity.getString(2131953053, rating, "\u2605"), false)
                }.toMutableList()
                SelectableChipAdapter(
                    activity,
                    options,
                    SelectItemList.Type.SingleSelectDeselect,
                    null,
                    56,
                )
            }
        }
    }
}
