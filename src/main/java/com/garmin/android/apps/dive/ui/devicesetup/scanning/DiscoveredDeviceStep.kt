/*
 * Parcelable wizard step that carries a DeviceInfoSource and builds a new DiscoveredDeviceFragment
 * for it on each read of fragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
internal class DiscoveredDeviceStep(private val mDeviceInfo: DeviceInfoSource) : WizardStep {

    companion object {
        /**
         * Step data key. DiscoveredDeviceFragment stores true here when the device is rejected and
         * false when it is accepted.
         */
        const val didRejectDevice = "didRejectDevice"
        private const val mTag = "DiscoveredDeviceStep"
    }

    override val name: String
        get() {
            return mTag
        }

    override val fragment: WizardFragment
        get() {
            val fragment = DiscoveredDeviceFragment()
            fragment.arguments = Bundle().apply {
                // Must match the key that the fragment reads in deviceInfoSource.
                putParcelable("mDeviceInfoKey", mDeviceInfo)
            }
            return fragment
        }

    override val step: WizardStep
        get() {
            return this
        }
}
