/*
 * Wizard step for the failed-connection screen. Each time its fragment is read, it builds a new
 * TSBFailedToConnectFragment and puts the optional network info in its arguments under
 * networkInfoKey.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class TSBFailedToConnectStep(private val wifiInfo: TsbDeepLinkHandler.NetworkInfo?) : WizardStep {
    override val step: WizardStep
        get() = this
    override fun describeContents(): Int = 0

    override val name: String
        get() = mTag

    override val fragment: WizardFragment
        get() {
            val fragment = TSBFailedToConnectFragment()
            fragment.arguments = Bundle().apply {
                // wifiInfo may be null, and null is then stored under the same key.
                putParcelable(networkInfoKey, wifiInfo)
            }
            return fragment
        }

    companion object {
        private const val mTag = "TSBFailedToConnectStep"

        /**
         * Has the same value as TsbConnectToWifiStep.networkInfoKey.
         */
        const val networkInfoKey = "wifiConnectNetworkKey"
    }
}
