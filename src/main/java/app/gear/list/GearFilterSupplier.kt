/*
 * Lazily builds the parts of the gear filter screen, chosen by index: 0 gives the gear types
 * sorted for display, 1 the filter view model seeded from the launching intent, 2 the
 * single-select sort order adapter, and anything else the multi-select gear type chip adapter.
 * Each adapter is wired to a GearFilterSelectionListener whose index picks the matching branch
 * there, so the chip positions it reports map back onto GearSortOrder.values() or the sorted gear
 * type list.
 */
package app.gear.list

import androidx.lifecycle.ViewModelProvider
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.chips.SelectableChipAdapter
import certifications.filter.compose.SortComparator
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity
import com.garmin.android.apps.dive.ui.gear.list.GearFilterViewModel
import com.garmin.android.apps.dive.ui.gear.list.GearSortOrder

internal class GearFilterSupplier(
    private val activity: GearFilterActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                return GearType.getAllValidGearTypes().sortedWith(
                    SortComparator(
                        activity,
                        12
                    )
                )
            }

            1 -> {
                // The filter extra may be absent, in which case the view model gets null.
                // ViewModelProvider returns the instance already held in the activity's store when
                // there is one, so the factory only runs on the first request.
                val parcelableExtra =
                    activity.intent.getParcelableExtra<GearFilter>("FilterKey")
                val list = activity.sortedGearTypeValues.value
                return ViewModelProvider(
                    activity,
                    GearFilterViewModelFactory(
                        parcelableExtra,
                        list
                    )
                ).get(GearFilterViewModel::class.java)
            }

            2 -> {
                // Chips are added in GearSortOrder.values() order, which the listener relies on
                // when it indexes that array by position.
                val sortOrderChips = ArrayList<DisplayChip>(
                    GearSortOrder.values().size
                )
                val sortOrders = GearSortOrder.values()
                val iterator = sortOrders.iterator()
                while (iterator.hasNext()) {
                    // The when below has no else branch, so adding a GearSortOrder constant fails
                    // to compile until it gets a label here.
                    val sortOrder = iterator.next()
                    // string resource ids of the sort order titles
                    val labelRes =
                        when (sortOrder) {
                            GearSortOrder.EarliestFirstUsed -> {
                                R.string.gear_sort_earliest_first_used
                            }

                            GearSortOrder.LatestFirstUsed -> {
                                R.string.gear_sort_latest_first_used
                            }

                            GearSortOrder.EarliestService -> {
                                R.string.gear_sort_earliest_service
                            }

                            GearSortOrder.LatestService -> {
                                R.string.gear_sort_latest_service
                            }
                        }

                    val label =
                        activity.getString(labelRes)
                    sortOrderChips.add(
                        DisplayChip(label)
                    )
                }
                // Listener index 1 reaches the sort-order branch of GearFilterSelectionListener.
                // SingleSelectDeselect lets the user clear the sort entirely.
                return SelectItemListAdapter(
                    activity,
                    sortOrderChips,
                    SelectItemList.Type.SingleSelectDeselect,
                    listener = GearFilterSelectionListener(
                        activity,
                        1
                    )
                )
            }

            else -> {
                // Chip order follows activity.sortedGearTypeValues, while the listener indexes the
                // view model's list, so both must hold the same order.
                val gearTypes = activity.sortedGearTypeValues.value
                val gearTypeChips = ArrayList<DisplayChip>(
                    gearTypes.size
                )
                val iterator = gearTypes.iterator()
                while (iterator.hasNext()) {
                    val gearType = iterator.next()
                    val name =
                        gearType.getName(
                            activity
                        )
                    gearTypeChips.add(
                        DisplayChip(name)
                    )
                }
                // Listener index 0 reaches the gear type branch, and MultiSelectDeselect reports
                // every selected position.
                return SelectableChipAdapter(
                    activity,
                    gearTypeChips,
                    SelectItemList.Type.MultiSelectDeselect,
                    listener = GearFilterSelectionListener(
                        activity,
                        0
                    )
                )
            }
        }
    }
}
