/*
 * Renders the network details screen inside the scaffold padding. It collects the forget-network
 * view model's state and passes it to a DeviceRequestView whose body is a NetworkDetailsSection.
 * Reading the collected state's value during composition means every new state from the view model
 * recomposes the request view.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity
import com.garmin.proto.generated.WifiSetup
import app.security.ui.DeviceRequestView

class NetworkDetailsPaddedContent(
    private val viewModel: ForgetNetworkViewModel,
    private val deviceInfo: DeviceInfo,
    private val accessPoint: WifiSetup.StoredAccessPoint,
    private val activity: NetworkDetailsActivity,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val requestState = viewModel.state.collectAsState()
        val context = LocalContext.current
        val modifier = Modifier.padding(padding)
        // Both callbacks are remembered per view model, so recomposition keeps the same instances;
        // they differ only in the selector passed in, 0 or 1.
        DeviceRequestView(
            modifier,
            requestState.value,
            deviceInfo,
            remember(viewModel) { ViewModelCallback(viewModel, 0) },
            remember(viewModel) { ViewModelCallback(viewModel, 1) },
        ) {
            // A fresh section wrapper is built on each recomposition and invoked with the column
            // scope that the request view gives this lambda as its receiver.
            NetworkDetailsSection(accessPoint, activity, context, deviceInfo, viewModel)(this)
        }
    }
}
