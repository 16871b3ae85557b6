/*
 * Serves three needs of the connect-to-Wi-Fi fragment, chosen by kind. Kind 0 moves the wizard
 * forward with TsbConnectToWifiResult, kind 1 reads the NetworkInfo from the fragment arguments,
 * and any other kind builds the screen's combined state flow.
 */
package app.devicesetup.tsb

import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope

import com.garmin.android.apps.dive.ui.devicesetup.tsb.ConnectToWifiStateTransform
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectToWifiFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class TsbConnectToWifiLambda(
    private val fragment: TsbConnectToWifiFragment,
    private val kind: Int
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.applyStepData(mapOf("ResultKey" to TsbConnectToWifiResult), WizardViewModel.WizardDirection.Forward)
            Unit
        }
        1 -> {
            // The result is null without arguments, and also when the key holds no NetworkInfo.
            val bundle: Bundle? = fragment.getArguments()
            if (bundle != null) {
                BundleCompat.getParcelable<TsbDeepLinkHandler.NetworkInfo>(
                    bundle,
                    "wifiConnectNetworkKey",
                    TsbDeepLinkHandler.NetworkInfo::class.java
                )
            } else {
                null
            }
        }
        else -> {
            // Wi-Fi and connection states are merged through ConnectToWifiStateTransform into a
            // StateFlow that collects from creation until the view's lifecycle scope ends. Until
            // both sources emit, its value is true only when the fragment has networkInfo.
            // viewLifecycleOwner throws if the view does not exist yet.
            combine(
                fragment.getWifiViewModel().wifiState,
                fragment.connectedViewModel.connectedState,
                ConnectToWifiStateTransform(fragment, null)
            ).stateIn(
                fragment.viewLifecycleOwner.lifecycleScope,
                SharingStarted.Eagerly,
                fragment.networkInfo != null
            )
        }
    }
}
