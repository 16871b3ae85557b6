package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCompleteFragment

// Supplies the activity's store, the activity's creation extras or the fragment itself
internal class TsbSetupCompleteFragmentProvider(
    private val fragment: TsbSetupCompleteFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Kinds 0 and 1 need an attached fragment because requireActivity throws otherwise. Any other
     * kind returns the fragment.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
}
