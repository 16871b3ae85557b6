package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbUpdateFragment

// kind 0 gives the activity's view model store, kind 1 its creation extras, any other value the fragment.
class UpdateActivityProvider(private val fragment: TsbUpdateFragment, private val kind: Int) : () -> Any {
    /**
     * Store and extras come from the activity, so resulting view models are shared with its
     * fragments.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
