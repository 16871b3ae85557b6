/*
 * Builds the padded body of the scanned networks screen. It collects the view model's request
 * state and passes the current value, the device info and two activity actions to
 * DeviceRequestView. The content slot of DeviceRequestView shows DeviceLoadingContent. Because
 * state.value is read here, each new request state recomposes this body.
 */
package wifisettings.ui.compose

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity
import com.garmin.android.wifisettings.ui.ScannedNetworksViewModel
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import app.security.ui.DeviceRequestView

internal class ScannedNetworksContent(
    @JvmField val viewModel: ScannedNetworksViewModel,
    @JvmField val deviceInfo: DeviceInfo,
    @JvmField val activity: ScannedNetworksActivity,
    @JvmField val addNetworkViewModel: AddNetworkViewModel,
    @JvmField val requestPermissionLauncher: ManagedActivityResultLauncher<*, *>,
    @JvmField val enableWifiLauncher: ManagedActivityResultLauncher<*, *>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // collectAsState subscribes to the request flow, so each emission recomposes this content
        // with the new value.
        val state = viewModel.requestState.collectAsState()
        val context = LocalContext.current
        val modifier = Modifier.fillMaxWidth().padding(padding)
        val value = state.value
        // Both actions wrap the same activity with different case numbers, 3 and 4. Keying
        // remember on activity keeps the same instances across recompositions.
        val primaryAction = remember(activity) { ScannedNetworksAction(activity, 3) }
        val secondaryAction = remember(activity) { ScannedNetworksAction(activity, 4) }
        DeviceRequestView(modifier, value, deviceInfo, primaryAction, secondaryAction) {
            // The loading content is built from the launchers and the current context, then
            // invoked at once on the slot's receiver scope.
            DeviceLoadingContent(
                addNetworkViewModel, deviceInfo, activity, requestPermissionLauncher, context, enableWifiLauncher
            )(this)
        }
    }
}
