/*
 * Supplies the hosting activity's default ViewModel provider factory to the failed-to-connect
 * fragment whenever it is invoked.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectFragment

class FailedToConnectFactoryLambda(private val fragment: TSBFailedToConnectFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
