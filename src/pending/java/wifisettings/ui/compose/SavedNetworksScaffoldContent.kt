/*
 * Observes the view model's network state and lays out the screen body inside the scaffold
 * padding: either an empty placeholder or the saved network list, a save button, and two dialogs
 * that appear only under certain conditions. The disclaimer dialog is driven by a flag remembered
 * inside the loaded content. The delete confirmation is driven by the caller-owned selected
 * network state. Callbacks are wrapped in remember so they keep their identity across
 * recompositions until their keys change.
 */
package wifisettings.ui.compose

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import annotations.CommonUtils
import app.security.ui.DeviceLoadingView
import app.security.ui.PrimaryButton
import app.ui.components.Dialogs
import app.ui.lambda2.StateSetterAction
import com.garmin.android.wifisettings.R
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.SavedNetworksActivity
import com.garmin.android.wifisettings.ui.SavedNetworksViewModel
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint

/**
 * Content rendered in the scaffold of the Saved Networks screen: the device loading view with the saved
 * network list, the save button and its dialogs.
 */
internal class SavedNetworksScaffoldContent(
    private val viewModel: SavedNetworksViewModel,
    private val deviceInfo: DeviceInfo,
    private val activity: SavedNetworksActivity,
    private val forgetLauncher: ManagedActivityResultLauncher<*, *>,
    private val passwordLauncher: ManagedActivityResultLauncher<*, *>,
    private val selectedNetworkState: MutableState<StoredAccessPoint?>
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Each emission of networksState recomposes this body, and the new state is passed to the
        // loading view.
        val state by viewModel.networksState.collectAsState()
        // Both the pull refresh and the long-press refresh call the activity's loadNetworks. The
        // trailing block receives the loaded networks value.
        DeviceLoadingView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it),
            state = state,
            deviceInfo = deviceInfo,
            onManualPullRefresh = activity::loadNetworks,
            onLongPressRefresh = activity::loadNetworks
        ) { networks ->
            val context = LocalContext.current
            // Controls the disclaimer dialog below, which shows while the flag is true. The flag
            // is passed to the save button's handler. Because it is remembered here, it returns to
            // false if this block leaves composition.
            val disclaimerDismissed = remember { mutableStateOf(false) }

            // When there are no items, a scrollable column fills the remaining height. Its weight
            // of 1 keeps the save button below it at the bottom.
            if (networks.items.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CommonUtils.EmptyStateWrapper(title = emptyList)
                }
            } else {
                // When there are items, the activity's list renders them with the reported size.
                // The row launch callback wraps the forget launcher and is rebuilt only when the
                // launcher, context or device info change.
                activity.ListView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    networks = networks.items,
                    size = networks.size,
                    onLaunch = remember(forgetLauncher, context, deviceInfo) {
                        NetworkLaunchCallback(
                            forgetLauncher,
                            context,
                            deviceInfo,
                            0
                        )
                    }
                )
            }

            // The save button is shown whether or not the list is empty.
            PrimaryButton(
                text = stringResource(id = R.string.wifisettings_save_button_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onClick = remember(networks, activity, deviceInfo, passwordLauncher) {
                    // The disclaimer flag is not a remember key because it stays the same state
                    // object for the life of this block.
                    ActionClickHandler(
                        networks,
                        activity,
                        deviceInfo,
                        passwordLauncher,
                        disclaimerDismissed,
                        0
                    )
                }
            )

            // Reading the flag's value here subscribes this scope to it, so changing the flag
            // shows or hides the dialog on the next recomposition.
            if (disclaimerDismissed.value) {
                // The OK action is a StateSetterAction over the same flag, remembered once with no
                // keys.
                Dialogs.SimpleAlertDialog(
                    title = stringResource(id = R.string.wifisettings_disclaimer_title),
                    message = stringResource(id = R.string.wifisettings_disclaimer_body),
                    defaultAction = stringResource(id = R.string.ok),
                    onDefaultAction = remember { StateSetterAction(disclaimerDismissed, 9) }
                )
            }

            // A non-null selection shows the delete confirmation, with the selected network's SSID
            // formatted into the title.
            selectedNetworkState.value?.let {
                Dialogs.SimpleAlertDialog(
                    title = stringResource(id = R.string.wifisettings_delete_confirm_title, it.ssid),
                    message = stringResource(id = R.string.wifisettings_delete_confirm_body),
                    defaultAction = stringResource(id = R.string.yes),
                    onDefaultAction = remember(
                        activity,
                        context,
                        deviceInfo,
                        it,
                        selectedNetworkState
                    ) {
                        // Yes runs a handler built from the activity, context, device info, the
                        // selected network and the selection state. A new selection therefore gets
                        // a fresh handler.
                        ActionClickHandler(
                            activity,
                            context,
                            deviceInfo,
                            it,
                            selectedNetworkState
                        )
                    },
                    cancelAction = stringResource(id = R.string.no),
                    onCancel = remember(selectedNetworkState) {
                        // No hands the selection state to a StateSetterAction, which is rebuilt
                        // only if that state object changes.
                        StateSetterAction(
                            selectedNetworkState,
                            10
                        )
                    }
                )
            }
        }
    }
}
