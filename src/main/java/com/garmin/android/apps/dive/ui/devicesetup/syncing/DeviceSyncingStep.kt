/*
 * Wraps the syncing screen as a wizard step. Each read of fragment builds a new
 * DeviceSyncingFragment with the device record in its arguments.
 */
package com.garmin.android.apps.dive.ui.devicesetup.syncing

import android.os.Bundle
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceSyncingStep(
    private val mDevice: DeviceRecord
) : WizardStep {
    override val fragment: WizardFragment
        get() {
            val fragment = DeviceSyncingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("scannedDeviceKey", mDevice)
                }
            }

            return fragment
        }

    override val name: String
        get() {
            return mTag
        }

    override val step: WizardStep
        get() {
            return this
        }

    companion object {
        private const val mTag = "DeviceSyncingStep"
        /**
         * Public so that DeviceSyncingFragment can write a sync error under this key and
         * DeviceManualSyncCategory can read it back to choose the error step.
         */
        const val deviceSetupErrorKey = "DeviceSetupError"
    }
}
