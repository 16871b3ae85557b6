package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedFragment

// Supplies the activity's store, the activity's creation extras or the fragment itself
internal class TsbConnectedFragmentProvider(
    private val fragment: TsbConnectedFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Kinds 0 and 1 require an attached fragment, since requireActivity throws otherwise. Any
     * other kind returns the fragment itself.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
}
