/*
 * Lazily supplies the host activity's view model store or its default creation extras. The choice
 * is fixed by an integer set at construction.
 */
package app.wifi.setup

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment

/** `() -> activity.viewModelStore` / CreationExtras — [kind] selects which. */
class ConnectionTestStoreLambda(private val fragment: WifiConnectionTestFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Only kind 0 gives the store. Every other value, including negatives, gives the creation
        // extras.
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
