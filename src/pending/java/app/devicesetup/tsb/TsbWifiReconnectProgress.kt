/*
 * Drives a percentage in viewModel.progress from startTime, sleeping one second before each tick.
 * Below 90 seconds it sets an eased value. At 90 seconds or later it sets 100 and, only while
 * viewModelScope is active, attempts the reconnect step. It then cancels the passed scope and
 * returns.
 */
package app.devicesetup.tsb

import android.os.Build
import androidx.lifecycle.viewModelScope
import logging.logError
import app.dive.util3.ServerResponse
import app.util.MathUtil
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordViewModel
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler.NetworkInfo
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupError
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupHelper.AddNetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.joda.time.DateTime

/**
 * Updates the progress once a second; after 90 seconds it reconnects to the TSB network.
 */
class TsbWifiReconnectProgress(
  private val startTime: DateTime,
  private val viewModel: TsbCreatePasswordViewModel,
  private val networkInfo: NetworkInfo
) {
  suspend fun run(scope: CoroutineScope) {
    // Returns at once, without any progress update, if the passed scope is already cancelled.
    if (!scope.isActive) {
      return
    }
    delay(1_000)
    while (true) {
      // Elapsed time comes from the clock, not a tick count, so slow ticks do not skew progress; a
      // startTime over 90 s old goes straight to the final branch.
      val elapsedTime = DateTime.now().millis - startTime.millis
      viewModel.progress.apply {
        if (elapsedTime < 90_000L) {
          // With f = 0.5 (45 s), the denominator is about 1.214, giving about 41.2; the curve
          // stays below linear and catches up at 90 s.
          val elapsedFraction = elapsedTime / 90_000.0
          // Eased curve that reaches 100 when the elapsed fraction reaches 1.
          value = elapsedFraction / ((0.7 - 1) / 0.7 * elapsedFraction + 1 / 0.7) * 100.0
        } else {
          value = 100.0
          // Inside this block, ssid and password resolve to networkInfo's fields.
          networkInfo.run {
            viewModel.viewModelScope.takeIf { it.isActive }?.run {
              when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                  try {
                    // Failures here set WifiConnection and an error response.
                    MathUtil.connectLegacy(ssid, password)
                  } catch (e: Exception) {
                    logError("Exception using the legacy wifi connection API: ", e.message, "TsbCreatePasswordViewModel", null)
                    viewModel.setupError = TsbSetupError.WifiConnection
                    viewModel.resultState.value = ServerResponse(error = Exception("Couldn't reconnect to TSB"))
                  }
                }

                else -> {
                  // On R and later no connection is attempted here; resultState carries the stored
                  // addNetworkResult, or Unknown when it is null.
                  viewModel.setupError = TsbSetupError.WifiConnection
                  viewModel.resultState.value =
                    viewModel.addNetworkResult?.let { addNetworkResult ->
                      ServerResponse(result = addNetworkResult)
                    } ?: ServerResponse(result = AddNetworkResult.Unknown)
                }
              }
            }
          }
          // The passed scope is cancelled whether or not the reconnect step ran, and return leaves
          // the loop straight away.
          scope.cancel()
          return
        }
      }
      // Ends the loop once the passed scope has been cancelled between ticks.
      if (!scope.isActive) {
        break
      }
      delay(1_000)
    }
  }
}
