package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class TsbConnectedFragment : LegacyTsbSetupFragment() {
    val discoveredTsbViewModel: DiscoveredTsbViewModel by activityViewModels()
    private val connectedViewModel: TsbConnectedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.launchInViewLifecycle(this, connectedViewModel.combinedState) { (isRefreshing, wifiResponse, _) ->
            val wifiResult = wifiResponse?.result
            // Reports the step done only when no refresh is pending and a Wi-Fi result exists.
            // updateAvailable is always false here.
            if (!isRefreshing && wifiResult != null) {
                applyStepData(
                    mapOf(TsbConnectedStep.resultKey to TsbConnectedStep.Result(wifiResult, false)),
                    WizardViewModel.WizardDirection.Forward
                )
            }
        }
        // Called after the observer is registered. If no TSB is selected, only the Wi-Fi check
        // runs.
        connectedViewModel.refreshStatus(discoveredTsbViewModel.selectedTsbStateFlow.value, false)
    }
}
