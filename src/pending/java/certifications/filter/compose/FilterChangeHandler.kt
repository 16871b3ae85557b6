/*
 * Applies changes from the filter screen to the activity's view model and marks the view model as
 * updated. The callback type picks the case. Type 0 expects a list of sortable items after a
 * reorder, and any other type expects an Int chip id after a filter selection.
 */
package certifications.filter.compose

import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity

class FilterChangeHandler(
    private val activity: DiverCertificationsFilterActivity,
    private val callbackType: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(callbackType) {
            0 -> {
                // Each item's sortIndex is copied to the sortOrder of the matching gear's
                // certification. An item changes nothing if no gear has its id or if that gear's
                // fields are not a certification.
                @Suppress("UNCHECKED_CAST") val gears = p1 as List<SortableFilterItem>
                val viewModel = activity.viewModel
                viewModel.hasUpdated = true
                for (item in gears) {
                    // Find and update the original Gear object that's in the viewmodel.
                    viewModel.gearsState.value.firstOrNull { it.gearId == item.gear.gearId }
                        ?.also {
                            (it.gearField?.fields as? DiverCertification)?.sortOrder =
                                item.sortIndex
                        }
                }
            }
            else -> {
                val itemId = p1 as Int

                val viewModel = activity.viewModel
                viewModel.hasUpdated = true

                val filterType = DiverCertificationsFilterActivity.FilterType.findFilterType(itemId)
                val chips = setOf(itemId)
                // The selection is replaced rather than added to, so exactly one chip is selected
                // when the sort runs.
                viewModel.selectedChipsState.value = chips
                viewModel.applySort(filterType)

                // update the menu to show the filter change.
                activity.invalidateOptionsMenu()
            }
        }
    }
}
