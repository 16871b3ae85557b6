package app.gear.list

import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity

/**
 * The type selects what the observed value is: 0 the sort order selection, 1 the gear type
 * selection, any other value the needs-maintenance (having problems) flag.
 */
internal class GearFilterObserver(
    private val activity: GearFilterActivity,
    private val type: Int
) :
    Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (type) {
            0 -> {
                val sortOrderValues = newValue as List<Int>
                val newItems = sortOrderValues
                activity.sortAdapter.updateSelection(newItems)
            }

            1 -> {
                val gearTypeValues = newValue as List<Int>
                val newItems = gearTypeValues
                activity.gearTypeAdapter.updateSelection(newItems)
            }

            else -> {
                // A null flag leaves the toggle unchecked.
                val showRetiredGearEnabled = newValue as Boolean?
                (activity.mBinding.gearType as ToggleButtonRow).setChecked(showRetiredGearEnabled ?: false)
            }
        }
    }
}
