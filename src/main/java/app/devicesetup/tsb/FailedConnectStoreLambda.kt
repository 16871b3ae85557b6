/*
 * Returns the hosting activity's ViewModelStore for index 0 and its default creation extras for
 * any other index, so view models are scoped to the activity.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectFragment

class FailedConnectStoreLambda(
    val fragment: TSBFailedToConnectFragment,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return if (index == 0) fragment.requireActivity().viewModelStore else fragment.requireActivity().defaultViewModelCreationExtras
    }
}
