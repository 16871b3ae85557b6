/*
 * Routes a pairing deep link. It looks up a stored device record by the link's device id, then
 * opens the device list for that record or launches the setup wizard.
 */
package com.garmin.android.apps.dive.ui

import app.database2.DiveDatabaseAccess
import app.valmerel.DeviceSettingsUtil
import app.pairing3.DeviceSetupIntents
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice

internal suspend fun StartupActivity.blePairDeepLinkJob(device: DeepLinkDevice) {
    val deviceId: Number? = device.deviceId
    // A null id skips the database lookup, so the record is null and the wizard path is taken.
    val record: DeviceRecord? = if (deviceId == null) {
        null
    } else {
        DiveDatabaseAccess.getInstance().getReadinessDao()
            .executeSuspending(deviceId.toLong()) as DeviceRecord?
    }
    // A known device with a stored address is opened directly; otherwise the setup wizard starts.
    if (record?.macAddress != null) {
        StartupActivity.markOnboardingComplete()
        DeviceSettingsUtil.launchDeviceList(this, record)
    } else {
        val createWizardIntent = DeviceSetupIntents.createWizardIntent(this, device)
        this.deviceSetupLauncher.launch(createWizardIntent)
    }
}
