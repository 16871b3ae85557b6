/*
 * Wraps the sync start screen as a wizard step: each read of fragment builds a new
 * DeviceSyncStartFragment with the device record in its arguments, and the step names itself with
 * a fixed tag.
 */
package com.garmin.android.apps.dive.ui.devicesetup.syncing

import android.os.Bundle
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceSyncStartStep(
    private val mDevice: DeviceRecord
) : WizardStep {
    override val fragment: WizardFragment
        get() {
            val fragment = DeviceSyncStartFragment().apply {
                arguments = Bundle().apply {
                    // The fragment reads the record back under this same key and fails if it is
                    // missing.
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
        private const val mTag = "DeviceSyncStartStep"
    }
}
