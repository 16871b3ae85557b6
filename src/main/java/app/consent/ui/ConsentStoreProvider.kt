package app.consent.ui

import com.garmin.android.consent.ui.ConsentViewFragment

// Supplies the activity's ViewModelStore (index 0) or its default creation extras.
class ConsentStoreProvider(
    val fragment: ConsentViewFragment,
    val providerIndex: Int,
) : () -> Any {

    /**
     * Both values come from the host activity, so the view model is scoped to it; this throws if
     * the fragment is detached.
     */
    override fun invoke(): Any {
        return when (providerIndex) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
