package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dive.util.CommonUtils
import app.dive.util3.ServerResponse
import kotlinx.coroutines.flow.map

class TsbConnectedFragment : LegacyTsbSetupFragment() {
    val discoveredTsbViewModel: DiscoveredTsbViewModel by activityViewModels()
    val connectedViewModel: TsbConnectedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stepState = connectedViewModel.combinedState.map<_, ServerResponse<TsbConnectedStep.Result?>> { (isRefreshing, wifiResponse, tsbResponse) ->
            val wifiResult = wifiResponse?.result
            // The step is done only when no refresh is pending, a Wi-Fi result exists and the
            // buoy's update check has answered; a Wi-Fi status error is passed on as it is.
            when {
                wifiResponse?.error != null -> ServerResponse(error = wifiResponse.error)
                !isRefreshing && wifiResult != null && tsbResponse != null ->
                    ServerResponse(TsbConnectedStep.Result(wifiResult, connectedViewModel.updateAvailable))
                else -> ServerResponse()
            }
        }
        CommonUtils.launchInViewLifecycle(this, stepState, TsbConnectedStateCollector(this))
        // Called after the observer is registered. If no TSB is selected, only the Wi-Fi check
        // runs.
        connectedViewModel.refreshStatus(discoveredTsbViewModel.selectedTsbStateFlow.value, false)
    }
}
