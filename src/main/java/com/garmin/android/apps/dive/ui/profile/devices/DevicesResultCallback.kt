/*
 * Handles activity results for DevicesActivity, with kind choosing the handling. Kind 0 reads a
 * pairing result from the returned intent and acts only on AlreadyPaired. For that result it keeps
 * a DeviceSetupHandler for the device as the activity's pendingAlertHelper. It then opens the
 * paired device through the settings launcher with the same handler. Any other kind hands the
 * result to DevicesResultCoroutine in the activity's lifecycleScope, so the work stops if the
 * activity is destroyed.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingResultReader
import devicetools.PairedDeviceLauncher
import kotlinx.coroutines.launch
import setup.DeviceSetupHandler

class DevicesResultCallback(
    private val kind: Int,
    private val activity: DevicesActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val devicesActivity = activity
        when (kind) {
            0 -> {
                val data = result.data
                val pairingResult = PairingResultReader.readResult(data)
                // Every other pairing outcome is ignored here.
                if (pairingResult is DevicePairingCategory.Result.AlreadyPaired) {
                    val handler = DeviceSetupHandler(pairingResult.device, devicesActivity)
                    devicesActivity.pendingAlertHelper = handler
                    PairedDeviceLauncher.launchPairedDevice(
                        devicesActivity,
                        pairingResult.device,
                        devicesActivity.settingsLauncher,
                        handler
                    )
                }
            }
            else -> {
                devicesActivity.lifecycleScope.launch {
                    devicesActivity.DevicesResultCoroutine(result)
                }
            }
        }
    }
}
