/*
 * Handles the result of a pairing screen launched from NonPairedDeviceActivity, with the branch
 * chosen by the integer given at construction. Both branches read the pairing outcome from the
 * result intent and keep the screen open on cancel. They differ only when the device was already
 * paired.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingResultReader
import app.valmerel.DeviceSettingsUtil

class PairingResultCallback(private val activity: NonPairedDeviceActivity, private val action: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                when (val pairingResult = PairingResultReader.readResult(result.data)) {
                    DevicePairingCategory.Result.Cancelled -> {
                        // Do nothing. Leave NonPairedDeviceActivity on screen.
                    }

                    DevicePairingCategory.Result.PairedNewDevice -> {
                        activity.finish()
                    }

                    is DevicePairingCategory.Result.AlreadyPaired -> {
                        // Branch 0 starts the device list for the already-paired device before
                        // this screen finishes, instead of just closing.
                        DeviceSettingsUtil.launchDeviceList(activity, pairingResult.device)
                        activity.finish()
                    }
                }
            }

            else -> {
                when (PairingResultReader.readResult(result.data)) {
                    DevicePairingCategory.Result.Cancelled -> {
                        // Do nothing. Leave NonPairedDeviceActivity on screen.
                    }

                    // This branch treats a new pairing and an existing one alike: the screen
                    // simply closes.
                    DevicePairingCategory.Result.PairedNewDevice,
                    is DevicePairingCategory.Result.AlreadyPaired -> {
                        activity.finish()
                    }
                }
            }
        }

    }
}
