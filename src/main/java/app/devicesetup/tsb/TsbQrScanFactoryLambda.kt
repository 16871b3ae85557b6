/*
 * Gives the QR scan fragment the host activity's default ViewModelProvider.Factory.
 * requireActivity throws if the fragment is detached.
 */
package app.devicesetup.tsb

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbQrScanFragment

class TsbQrScanFactoryLambda(
    private val fragment: TsbQrScanFragment
) : () -> Any {
    override operator fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
