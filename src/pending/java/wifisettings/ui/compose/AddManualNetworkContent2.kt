/*
 * Builds the full-size, padded body of the manual add-network screen. It collects the view model's
 * state flow and passes the current value, the device info and two view-model actions to
 * DeviceRequestView. DeviceRequestContent2 supplies the form fields from the states the caller
 * owns.
 */
package wifisettings.ui.compose

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.proto.generated.WifiSetup
import app.security.ui.DeviceRequestView

internal class AddManualNetworkContent2(
    val viewModel: AddNetworkViewModel,
    val deviceInfo: DeviceInfo,
    val nameState: MutableState<String>,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val securityState: MutableState<WifiSetup.SecurityType>,
    val passwordState: MutableState<String?>,
    val visibleState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingvalues: PaddingValues) {
        val stateFlow = viewModel.stateFlow
        // collectAsState recomposes this body each time the flow emits, so DeviceRequestView
        // receives the latest value.
        val state = stateFlow.collectAsState()
        // The two ViewModelAction objects differ only in their kind, 0 and 1, and are remembered
        // per view model so recompositions reuse them.
        DeviceRequestView(
            Modifier
                .fillMaxSize()
                .padding(paddingvalues),
            state.value,
            deviceInfo,
            remember(viewModel) { ViewModelAction(viewModel, 0) },
            remember(viewModel) { ViewModelAction(viewModel, 1) },
            DeviceRequestContent2(
                nameState,
                launcher,
                securityState,
                passwordState,
                visibleState,
            ),
        )
    }
}
