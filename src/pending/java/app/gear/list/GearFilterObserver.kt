package app.gear.list

import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity

/**
 * The type selects what the observed value is: 0 the sort order selection, 1 the gear type
 * selection, any other value the show-retired flag.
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
                activity.sortAdapter.value.updateSelection(newItems)
            }

            1 -> {
                val gearTypeValues = newValue as List<Int>
                val newItems = gearTypeValues
                activity.gearTypeAdapter.value.updateSelection(newItems)
            }

            else -> {
                // A null flag leaves the toggle unchecked.
                val showRetiredGearEnabled = newValue as Boolean?
                (activity.mBinding.secondRef as ToggleButtonRow).setChecked(showRetiredGearEnabled ?: false)
            }
        }
    }
}
