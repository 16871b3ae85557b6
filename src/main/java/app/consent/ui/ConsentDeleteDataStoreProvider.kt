package app.consent.ui

import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment

/**
 * Supplies the activity's view model store (mode 0) or its default view model creation extras (any other mode).
 */
class ConsentDeleteDataStoreProvider(
    private val fragment: ConsentDeleteDataConfirmFragment,
    private val mode: Int
) : () -> Any {
    /**
     * Each call uses requireActivity, which throws IllegalStateException when the fragment is
     * detached.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
