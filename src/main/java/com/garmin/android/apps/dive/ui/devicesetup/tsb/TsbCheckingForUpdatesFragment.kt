package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

/**
 * Waits for the update check that its view model starts, then advances the wizard with no payload.
 */
class TsbCheckingForUpdatesFragment : LegacyTsbSetupFragment() {
    val discoveredTsbViewModel: DiscoveredTsbViewModel by activityViewModels()

    val checkingForUpdatesViewModel: TsbCheckingForUpdatesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A response with a result completes the step. A response whose result is still null
        // keeps waiting.
        CommonUtils.launchInViewLifecycle(this, checkingForUpdatesViewModel.updateStateFlow) { response ->
            if (response?.result != null) {
                applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            }
        }
    }
}
