/*
 * Opens the background setup wizard from the developer devices screen. It reads readiness records
 * from the database and shows a toast when none exist; otherwise it wraps a record in a
 * DeviceSettingsCategory inside a WizardConfiguration and hands that to the launched activity.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import android.widget.Toast
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.DeviceSettingsCategory
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration

suspend fun DevDevicesActivity.launchDeviceSetupWizard() {
    // Only the first record returned by getAll is used, in whatever order the DAO returns them.
    val deviceRecord = DiveDatabase.getInstance().getReadinessDao().getAll().firstOrNull()

    if (deviceRecord == null) {
        Toast.makeText(this@launchDeviceSetupWizard, "No devices registered.", Toast.LENGTH_SHORT)
            .show()
    } else {
        val configuration = WizardConfiguration(
            DeviceSettingsCategory(deviceRecord, true),
        )

        val intent =
            Intent(this@launchDeviceSetupWizard, DevDevicesActivity.SetupBackgroundWizard::class.java).apply {
                // The configuration travels as an intent extra under this literal key, so any
                // reader of it must use the identical string.
                putExtra("WizardActivityconfiguration", configuration)
            }
        startActivity(intent)
    }
}
