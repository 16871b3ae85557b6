package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.input.DeviceListItem
import app.dive.util3.DiveUtil

suspend fun bicFlowForwardCoroutine(fragment: DifferentDeviceFragment) {
    val context = fragment.requireContext()

    // The warning completes only when the user confirms the external link, so declining leaves
    // the wizard where it is.
    DiveUtil.showExternalLinkWarning(
        context,
        DeviceListItem.AddDeviceBicFlow
    ).await()

    fragment.applyStepData(
        direction = WizardViewModel.WizardDirection.Forward
    )
}

/** The forward flow as a coroutine body, for launching from Java. */
class BicFlowForwardCoroutine(private val fragment: DifferentDeviceFragment) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        bicFlowForwardCoroutine(fragment)
    }
}
