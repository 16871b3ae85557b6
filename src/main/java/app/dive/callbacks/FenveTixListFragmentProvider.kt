package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment

/**
 * Returns the host activity's view model store (0) or its default view model creation extras.
 */
class FenveTixListFragmentProvider(
    val fenveTixListImpl: FenveTixListFragment,
    val diveNumber: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    /**
     * Any diveNumber other than 0 gives the creation extras. requireActivity throws when the
     * fragment is not attached.
     */
    override fun invoke(): Any? {
        when (diveNumber) {
            0 -> {
                return fenveTixListImpl.requireActivity().viewModelStore
            }
            else -> {
                return fenveTixListImpl.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
