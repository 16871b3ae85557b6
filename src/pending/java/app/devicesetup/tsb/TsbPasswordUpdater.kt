/*
 * Changes the TSB's Wi-Fi password and starts network setup with the resulting credentials. Any
 * exception is logged, reported to analytics and published as an UpdateWifiPassword setup error
 * plus an error ServerResponse.
 */
package app.devicesetup.tsb

import tsb.TsbAnalyticUtil
import logging.logError
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.api.WrongTsbException
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordViewModel
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler.NetworkInfo
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupError

class TsbPasswordUpdater(
  private val viewModel: TsbCreatePasswordViewModel,
  private val newPassword: String,
  private val discoveredTsb: Tsb?
) {
  suspend fun update() {
    try {
      val networkInfo = viewModel.networkInfo
      // A null networkInfo yields null, which never equals the non-null newPassword, so the update
      // path runs; an unchanged password skips the API call.
      if (newPassword == networkInfo?.password) {
        TsbCreatePasswordViewModel.startNetworkSetup(viewModel, networkInfo)
        return
      }
      // The WrongTsbException is caught below, so a missing TSB ends in the same
      // UpdateWifiPassword error path.
      if (discoveredTsb == null) {
        throw WrongTsbException()
      }
      TsbApi.updateWiFiPasswordAsync(discoveredTsb, newPassword)

      // Built from the TSB's unitId and ssid and stored before setup starts, so a later retry with
      // the same password takes the shortcut above.
      val newNetworkInfo = NetworkInfo(discoveredTsb.unitId, discoveredTsb.ssid, newPassword)
      viewModel.networkInfo = newNetworkInfo
      TsbCreatePasswordViewModel.startNetworkSetup(viewModel, newNetworkInfo)
      // Assigned as a value, not thrown, so errorState signals the change after setup has started.
      viewModel.errorState.value = PasswordChangedException(newNetworkInfo)
    } catch (e: Exception) {
      logError("Failed to update tsb wifi password. ", e.message, "TsbCreatePasswordViewModel", null)
      TsbAnalyticUtil.logSetupError(TsbSetupError.UpdateWifiPassword)
      viewModel.setupError = TsbSetupError.UpdateWifiPassword
      viewModel.resultState.value = ServerResponse(error = e)
    }
  }
}
