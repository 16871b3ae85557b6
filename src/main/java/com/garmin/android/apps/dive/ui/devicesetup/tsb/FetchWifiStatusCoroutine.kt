/*
 * Refreshes one TSB's Wi-Fi status and reports the outcome through the view model's
 * wifiResultState as a ServerResponse. It first stores null for the unit under wifiStatusLock,
 * then fetches with getWifiStatus. Any failure, including a null tsb, is logged, counted as a
 * GetWifiStatus setup error and published as an error response.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import tsb.TsbAnalyticUtil
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlin.concurrent.withLock
import logging.LogUtil
import app.dive.util3.ServerResponse
import app.tsb.TsbConnectionManager

suspend fun fetchWifiStatus(tsb: Tsb?, viewModel: TsbConnectedViewModel) {
    try {
        if (tsb == null) throw Exception("TSB disconnected")
        val unitId = tsb.unitId
        TsbConnectionManager.wifiStatusLock.withLock {
            TsbConnectionManager.putWifiStatus(unitId, null)
        }
        val wifiStatus = TsbConnectionManager.getWifiStatus(tsb, false)
        // A null status publishes nothing, so observers keep whatever value the state held before.
        if (wifiStatus != null) {
            viewModel.wifiResultState.value = ServerResponse(result = TsbConnectedViewModel.WifiResult(tsb, wifiStatus))
        }
    } catch (e: Exception) {
        LogUtil.logError("Couldn't fetch Wifi status. ", e.message, "TsbConnectedViewModel", null)
        TsbAnalyticUtil.logSetupError(TsbSetupError.GetWifiStatus)
        viewModel.wifiResultState.value = ServerResponse(error = e)
    }
}
