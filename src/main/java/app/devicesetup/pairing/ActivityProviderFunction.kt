/*
 * Supplies, on each call, either the host activity's ViewModelStore when kind is 0 or its default
 * view-model creation extras for any other kind.
 */
package app.devicesetup.pairing

import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment

class ActivityProviderFunction(
    val fragment: DevicePairingProgressFragment,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

}
