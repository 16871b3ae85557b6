/*
 * Renders the connection-test screen. Device info fills a box inside the scaffold padding, and
 * once the view model's result flow holds a Result, a view chosen from that Result is drawn in the
 * same box. Results with no status value are routed by their exception and results with a status
 * are routed by that status. While the flow holds null, only the device info is shown.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.bumptech.glide.CommonHelpers
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.TestConnectionActivity
import com.garmin.android.wifisettings.ui.TestConnectionViewModel
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import components.DeviceInfoView

internal class TestConnectionContent2(
    private val viewModel: TestConnectionViewModel,
    private val deviceInfo: DeviceInfo,
    private val activity: TestConnectionActivity,
    private val accessPoint: WifiSetup.StoredAccessPoint,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // collectAsState subscribes to the result flow, so each Result that
        // ConnectionTestCoroutine writes to it recomposes this content.
        val currentUiState = viewModel.resultFlow.collectAsState()
        Box(modifier = Modifier.padding(padding)) {
            DeviceInfoView(Modifier.fillMaxSize(), deviceInfo)
            val result = currentUiState.value
            if (result != null) {
                // A failed result carries no status type and is handled by its exception
                when (result.getOrNull()) {
                    null -> {
                        // A DeviceNotConnectedException gets its own view, built with a
                        // TestConnectionAction that is remembered per activity. Every other case
                        // in this branch shows the failure view for the network's SSID.
                        if (result.exceptionOrNull() is DeviceNotConnectedException) {
                            CommonHelpers.a(deviceInfo, remember(activity) { TestConnectionAction(activity, 6) })
                        } else {
                            activity.FailureView(accessPoint.ssid)
                        }
                    }
                    // TIMEOUT is the one listed status sent to ResultView, while the other six
                    // listed statuses all share FailureView.
                    WifiSetup.StatusType.TIMEOUT -> activity.ResultView(accessPoint.ssid)
                    WifiSetup.StatusType.REFUSED,
                    WifiSetup.StatusType.BUSY,
                    WifiSetup.StatusType.INCORRECT_PASSWORD,
                    WifiSetup.StatusType.WIFI_OFF,
                    WifiSetup.StatusType.AUTHENTICATION,
                    WifiSetup.StatusType.FAILURE -> activity.FailureView(accessPoint.ssid)
                }
            }
        }
    }
}
