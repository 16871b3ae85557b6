/*
 * Describes the wizard step that opens the Wi-Fi password screen. It is parcelable, so the wizard
 * can store it, and each read of fragment builds a new WifiPasswordFragment carrying the network
 * name and security type as arguments.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class WifiPasswordStep(
    private val mNetworkName: String,
    private val mSecurityType: WifiAddManualNetworkFragment.WifiSecurityType,
) : WizardStep {
    override val step: WizardStep
        get() = this

    override val name: String
        get() = mTag

    override val fragment: WifiPasswordFragment
        get() {
                val fragment = WifiPasswordFragment()
                val bundle = Bundle()
                // These literal keys must equal WifiPasswordFragment's private constants;
                // otherwise the security type lookup throws and the title shows empty.
                bundle.putString("networkNameKey", mNetworkName)
                bundle.putParcelable("securityTypeKey", mSecurityType)
                fragment.arguments = bundle
                return fragment
            }

        companion object {
            private const val mTag = "WifiPasswordStep"
        }
}
