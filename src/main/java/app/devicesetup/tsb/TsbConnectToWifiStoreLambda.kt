/*
 * Returns the activity's ViewModelStore for kind 0, its default CreationExtras for kind 1, and the
 * fragment itself for any other kind.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectToWifiFragment

class TsbConnectToWifiStoreLambda(
    private val fragment: TsbConnectToWifiFragment,
    private val kind: Int
) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
