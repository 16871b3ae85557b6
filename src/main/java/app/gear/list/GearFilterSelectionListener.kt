/*
 * Turns chip selections on the gear filter screen into an updated filter posted to filterLiveData.
 * Index 0 treats the selected positions as gear types. Any other index treats the first selected
 * position as a sort order, which sets at most one of the first-use and service-date sorts and
 * clears the other.
 */
package app.gear.list

import app.chips.SelectionListener
import com.garmin.android.apps.dive.network.gcs.dto.gear.SortOrder
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity
import com.garmin.android.apps.dive.ui.gear.list.GearSortOrder

internal class GearFilterSelectionListener(
    private val activity: GearFilterActivity,
    private val index: Int
) : SelectionListener {

    override fun onSelectionChanged(
        position: Int,
        list: List<Int>
    ) {
        when (index) {
            0 -> {
                val viewModel = activity.viewModel
                // Positions index into viewModel.sortedGearTypeValues, so they must follow the
                // same order as the chips shown. An empty selection posts an empty gearTypes list.
                val filter = list.map {
                    viewModel.sortedGearTypeValues[it]
                }
                val filterLiveData = viewModel.filterLiveData
                // Requires filterLiveData to already hold a value, otherwise this throws.
                // postValue applies the copy asynchronously on the main thread.
                val currentValue = filterLiveData.value!!
                filterLiveData.postValue(currentValue.copy(gearTypes = filter))
            }

            else -> {
                val viewModel = activity.viewModel
                // Only the first position counts, and an empty list gives null, which clears both
                // sorts below. For example, LatestService yields firstUseSort null and
                // serviceDateSort Desc.
                val filter = list.firstOrNull()?.let {
                    GearSortOrder.values()[it]
                }
                val filterLiveData = viewModel.filterLiveData
                val currentValue = filterLiveData.value!!
                val firstUsedSortOrder = when (filter) {
                    GearSortOrder.LatestFirstUsed -> {
                        SortOrder.Desc
                    }

                    GearSortOrder.EarliestFirstUsed -> {
                        SortOrder.Asc
                    }

                    else -> {
                        null
                    }
                }
                val serviceSortOrder = when (filter) {
                    GearSortOrder.LatestService -> {
                        SortOrder.Desc
                    }

                    GearSortOrder.EarliestService -> {
                        SortOrder.Asc
                    }

                    else -> {
                        null
                    }
                }
                filterLiveData.postValue(
                    currentValue.copy(
                        firstUseSort = firstUsedSortOrder,
                        serviceDateSort = serviceSortOrder
                    )
                )
            }
        }
    }
}
