/*
 * Hands the host activity's default view model provider factory to whoever invokes it, so view
 * models are created at activity scope.
 */
package app.wifi.setup

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment

/** `() -> activity.defaultViewModelProviderFactory` */
class ConnectionTestFactoryLambda(private val fragment: WifiConnectionTestFragment) : () -> Any? {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun invoke(): Any? =
        fragment.requireActivity().defaultViewModelProviderFactory
}
