/*
 * Waits up to five seconds for the connected-TSB state to show the expected SSID, or, with no
 * SSID, any SSID from the repository's TSB list, then writes Timeout or Success into the view
 * model's uiState.
 */
package app.devicesetup.tsb

import app.tsb.TsbRepository
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.devicesetup.tsb.ConnectTsbViewModel
import com.garmin.android.apps.dive.ui.devicesetup.tsb.AddNetworkResult
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class ConnectTsbAwaiter(
  private val ssid: String?,
  private val viewModel: ConnectTsbViewModel
) {
  suspend fun await() {
    // Without a known SSID, any registered TSB counts as connected.
    val registeredTsbSsid = if (ssid != null) {
      emptyList()
    } else {
      TsbRepository.queryTsbList().map { it.ssid }
    }
    // The collector returns a non-null match, so a null result here means the five seconds ran
    // out.
    val result = withTimeoutOrNull(5.seconds) {
      SsidListCollector(ssid, registeredTsbSsid).collect()
    }
    viewModel.uiState.value = if (result == null) ServerResponse(result = AddNetworkResult.Timeout) else ServerResponse(result = AddNetworkResult.Success)
  }
}
