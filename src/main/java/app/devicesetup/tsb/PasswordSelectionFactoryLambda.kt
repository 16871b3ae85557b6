/*
 * Returns the hosting activity's default view model factory, so view models for this fragment are
 * created as activity-level instances.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment

class PasswordSelectionFactoryLambda(
    val fragment: TsbPasswordSelectionFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
