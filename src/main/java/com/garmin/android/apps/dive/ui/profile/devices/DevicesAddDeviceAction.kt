/*
 * A no-argument action for DevicesActivity that starts one of two setup wizards. Each wizard gets
 * a fresh WizardState and one setup category under the "WizardActivityconfiguration" extra. Kind 0
 * logs the choice and sends a BlockedByGDPRDeleteIntent for DeviceSetupActivity through the
 * activity's pairingLauncher. Any other kind logs and starts TsbSetupActivity with plain
 * startActivity, so no result comes back to the devices screen.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.content.Intent
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dive.util3.AppLogger

class DevicesAddDeviceAction(
    private val kind: Int,
    private val activity: DevicesActivity
) : () -> Unit {
    override fun invoke() {
        val devicesActivity = activity
        when (kind) {
            0 -> {
                AppLogger.info2("DevicesActivity", "Add Device button selected.")
                val users = WizardViewModel.WizardState()
                val config = WizardConfiguration(listOf(DeviceSetupCategory(null)), users)
                val i = BlockedByGDPRDeleteIntent(devicesActivity, DeviceSetupActivity::class.java, true)
                i.putExtra("WizardActivityconfiguration", config)
                devicesActivity.pairingLauncher.launch(devicesActivity, devicesActivity, i)
            }
            else -> {
                AppLogger.info2("DevicesActivity", "Add Garmin Buoy button selected.")
                val users = WizardViewModel.WizardState()
                val config = WizardConfiguration(listOf(TsbSetupCategory(networkInfo = null)), users)
                val i = Intent(devicesActivity, TsbSetupActivity::class.java)
                i.putExtra("WizardActivityconfiguration", config)
                // This entry into the buoy wizard is marked as not coming from a QR scan, and it
                // carries no network info.
                i.putExtra("fromQRKey", false)
                // The cast picks the Parcelable overload of putExtra; a bare null would match
                // several overloads and would not compile.
                i.putExtra("networkInfoKey", null as Parcelable?)
                devicesActivity.startActivity(i)
            }
        }
    }
}
