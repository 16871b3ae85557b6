/*
 * Draws the add secure network screen inside the given padding. It collects the view model's state
 * flow, passes the current value and the device info to DeviceRequestView, and fills that view
 * with the password form. A new emission from the flow recomposes the content.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.security.ui.DeviceRequestView
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel

internal class AddSecureNetworkContentLambda(
    val viewModel: AddNetworkViewModel,
    val deviceInfo: DeviceInfo,
    val passwordState: MutableState<String>,
    val accessPoint: AccessPoint,
    val dialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Because a state flow always holds a value, the first composition already has a state to
        // show.
        val collectAsState = viewModel.stateFlow.collectAsState()
        val modifier = Modifier.fillMaxSize().padding(padding)
        val deviceRequestView = collectAsState.value

        // Both callbacks are kept across recompositions for as long as the view model stays the same.
        val function1 = remember(viewModel) {
            // Kinds 2 and 3 pick which view model action each of the two callbacks runs.
            AddNetworkViewModelAction(viewModel, 2)
        }
        val function1Secondary = remember(viewModel) {
            AddNetworkViewModelAction(viewModel, 3)
        }

        DeviceRequestView(
            modifier,
            deviceRequestView,
            deviceInfo,
            function1,
            function1Secondary
        ) {
            // The form gets the same password and dialog state objects the caller holds, so a
            // change made in the form is seen by the caller too.
            AddSecureNetworkFormLambda(passwordState, accessPoint, dialogState)()
        }
    }
}
