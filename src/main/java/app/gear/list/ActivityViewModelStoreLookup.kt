/*
 * Supplies a value from the host activity, chosen by resultType: codes 0 and 2 return its
 * ViewModelStore, and any other code returns its default ViewModel creation extras.
 */
package app.gear.list

import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment

class ActivityViewModelStoreLookup(
    private val fragment: AssociatedGearListFragment,
    private val resultType: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (resultType) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
