package com.garmin.android.apps.dive.ui.profile.certifications.filter

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import certifications.filter.compose.SortableFilterItem

/**
 * Creates the suspending callback that handles the rearrangement of gear items in the
 * certification filter UI when an item is dragged.
 *
 * @param gearsState The MutableStateFlow holding the list of gears.
 * @param onGearsReordered Callback function to notify when gears have been reordered.
 * @param onCustomOrderSet Callback function to notify when a custom order has been set.
 * @return The callback taking the moved item and the item it is moved to.
 */
fun moveCertification(
    gearsState: MutableStateFlow<List<SortableFilterItem>>,
    onGearsReordered: (List<SortableFilterItem>) -> Unit,
    onCustomOrderSet: (Int) -> Unit,
): suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit = { from, to ->
    val listInRearrangingOrder =
        gearsState.value.toMutableList().apply {
            // LazyList item keys must be gearIds present in the list. Otherwise indexOfFirst gives
            // -1 and removeAt throws IndexOutOfBoundsException.
            val fromIndex =
                indexOfFirst {
                    it.gear.gearId == from.key
                }

            val toIndex =
                indexOfFirst {
                    it.gear.gearId == to.key
                }

            // toIndex is taken before removal, so the dragged item lands in the target's old slot.
            // Moving A onto C in A,B,C,D gives B,C,A,D; moving D onto B gives A,D,B,C.
            val draggedItem = removeAt(fromIndex)
            add(toIndex, draggedItem)

            // Every move renumbers sortIndex, and the certification's sortOrder that the custom
            // order sorts by, from 0 to size-1 in the new order.
            forEachIndexed { index, sortableFilterItem ->
                sortableFilterItem.sortIndex = index
                sortableFilterItem.certification.sortOrder = index
            }
        }

    gearsState.update {
        // The finished copy is published in one step, so collectors never see a half-moved list.
        // Callers are then told the new order, and the selection switches to CustomOrder after any
        // drag.
        listInRearrangingOrder
    }

    onGearsReordered(listInRearrangingOrder)
    onCustomOrderSet(FilterType.CustomOrder.value)
}
