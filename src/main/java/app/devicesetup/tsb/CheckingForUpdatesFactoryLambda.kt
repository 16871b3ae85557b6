/*
 * Supplies the hosting activity's default ViewModel provider factory to the checking-for-updates
 * fragment whenever it is invoked.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesFragment

class CheckingForUpdatesFactoryLambda(private val fragment: TsbCheckingForUpdatesFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
