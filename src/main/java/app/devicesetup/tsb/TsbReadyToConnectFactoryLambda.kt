/*
 * Gives the ready-to-connect fragment the host activity's default ViewModelProvider.Factory.
 * requireActivity throws if the fragment is detached.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectFragment

class TsbReadyToConnectFactoryLambda(
    private val fragment: TsbReadyToConnectFragment
) : () -> Any {
    override operator fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
