/*
 * Returns the host activity's ViewModelStore for kind 0 and its default CreationExtras for any
 * other kind.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectFragment

class TsbReadyToConnectActivityLambda(
    private val fragment: TsbReadyToConnectFragment,
    private val kind: Int
) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
