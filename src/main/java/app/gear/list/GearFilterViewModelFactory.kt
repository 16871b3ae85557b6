/*
 * Creates a GearFilterViewModel from an optional starting filter and the gear type order, ignoring
 * modelClass. Because of the unchecked cast, requesting any other class fails when the result is
 * used.
 */
package app.gear.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.gear.list.GearFilterViewModel

class GearFilterViewModelFactory(
    private val filter: GearFilter?,
    private val sortedGearTypeValues: List<GearType>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return GearFilterViewModel(
            filter,
            sortedGearTypeValues
        ) as T
    }
}
