package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.input.DeviceListItem
import app.dive.util3.DiveUtil

suspend fun bicFlowForwardCoroutine(fragment: DifferentDeviceFragment) {
    val context = fragment.requireContext()

    val confirmed = DiveUtil.showExternalLinkWarning(
        context,
        DeviceListItem.AddDeviceBicFlow
    ).await()

    // Move the wizard forward only if the user confirms the external link warning; declining
    // leaves the wizard where it is.
    if (confirmed) {
        fragment.applyStepData(
            direction = WizardViewModel.WizardDirection.Forward
        )
    }
}
