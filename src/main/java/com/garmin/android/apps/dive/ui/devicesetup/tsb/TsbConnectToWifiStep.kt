/*
 * Wizard step for connecting to Wi-Fi. Each read of fragment builds a new TsbConnectToWifiFragment
 * with the optional network info stored under networkInfoKey.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TsbConnectToWifiStep(private val wifiInfo: TsbDeepLinkHandler.NetworkInfo?) : WizardStep {
    override val step: WizardStep
        get() = this
    override fun describeContents(): Int = 0

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() {
            val tsbConnectWifiFragment = TsbConnectToWifiFragment()
            tsbConnectWifiFragment.arguments = Bundle().apply {
                putParcelable(networkInfoKey, wifiInfo)
            }
            return tsbConnectWifiFragment
        }

    /**
     * What the step hands on under [resultKey]: the device it reached ([DiscoveredDevice2]), or a
     * request for the troubleshooting step.
     */
    sealed interface Result {
        data object Troubleshooting : Result
    }

    companion object {
        private const val mTag = "TsbConnectToWifiStep"

        /**
         * Has the same value as TSBFailedToConnectStep.networkInfoKey.
         */
        const val networkInfoKey = "wifiConnectNetworkKey"

        /**
         * Same string as the literal TsbConnectToWifiFragment uses when it posts its results and
         * its failure data.
         */
        const val resultKey = "ResultKey"
    }
}
