/*
 * Dialog callbacks for the scan fragment: kind 0 cancels only when checkPrerequisites returns
 * null, and any other kind steps the wizard backward.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.app.Dialog
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

private fun BaseDeviceScanFragment.scanDialogPrereqCancel() {
    if (permissionHelper.checkPrerequisites(this) == null) {
        onCancel()
    }
}

class ScanDialogCallback(private val fragment: BaseDeviceScanFragment, private val kind: Int) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        when (kind) {
            0 -> with(fragment) { scanDialogPrereqCancel() }
            else -> fragment.applyStepData(direction = WizardViewModel.WizardDirection.Backward)
        }
    }
}
