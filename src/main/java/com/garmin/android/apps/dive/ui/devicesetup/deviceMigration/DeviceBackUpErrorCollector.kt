/*
 * Watches the backup-list response for failures. The first time a response carries an error, a
 * dialog with a single OK button is shown. A response that completes without an error moves the
 * wizard forward, and any other emission is ignored.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.dive.util3.ServerResponse

class DeviceBackUpErrorCollector(val fragment: DeviceBackUpFragment) : FlowCollector<ServerResponse<*>?> {
    override suspend fun emit(deviceBackUpList: ServerResponse<*>?) {
        val error = deviceBackUpList?.error
        if (error != null && deviceBackUpList != null) {
            if (!deviceBackUpList.hasDisplayedError) {
                // Marking the response before showing the dialog means a repeated emission of the
                // same object opens no second dialog.
                deviceBackUpList.hasDisplayedError = true
                ButtonDialog(fragment.requireContext()).apply {
                    titleText = context.getString(R.string.device_backup_error_title)
                    messageText = context.getString(R.string.device_backup_error_message)
                    setFirstButton(
                        text = context.getString(R.string.settings_ok),
                        onClick = DeviceBackUpCallback(fragment, 1)
                    )
                }.show()
            }
        } else if (deviceBackUpList != null && deviceBackUpList.isComplete) {
            fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
        }
    }
}
