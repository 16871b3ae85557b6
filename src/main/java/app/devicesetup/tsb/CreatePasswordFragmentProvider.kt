package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment

// kind 0 gives the activity's view model store, kind 1 its creation extras, any other value the fragment.
class CreatePasswordFragmentProvider(private val fragment: TsbCreatePasswordFragment, private val kind: Int) : () -> Any {
    /**
     * Store and extras come from the activity, so view models built with them outlive this
     * fragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
