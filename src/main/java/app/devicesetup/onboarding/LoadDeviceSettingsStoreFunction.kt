/*
 * Supplies the host activity's ViewModelStore or its default creation extras, chosen by index, so
 * a ViewModel can be scoped to the activity.
 */
package app.devicesetup.onboarding

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadDeviceSettingsFragment

class LoadDeviceSettingsStoreFunction(private val fragment: LoadDeviceSettingsFragment, private val index: Int) :
    Function0<Any> {
    override fun invoke(): Any =
        if (index != 0) {
            // Every index other than 0, negatives included, yields the creation extras; only 0
            // yields the store.
            creationExtras(fragment)
        } else {
            viewModelStore(fragment)
        }

    private fun viewModelStore(fragment: LoadDeviceSettingsFragment) =
        fragment.requireActivity().viewModelStore

    private fun creationExtras(fragment: LoadDeviceSettingsFragment) =
        fragment.requireActivity().defaultViewModelCreationExtras
}
