/*
 * Returns the host activity's default ViewModel provider factory when invoked; requireActivity
 * throws if the fragment is not attached.
 */
package app.devicesetup.onboarding

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadDeviceSettingsFragment

class LoadDeviceSettingsFactoryFunction(private val fragment: LoadDeviceSettingsFragment) : Function0<Any> {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
