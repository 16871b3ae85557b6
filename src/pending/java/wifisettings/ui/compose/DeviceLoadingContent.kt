/*
 * Fills a column with a device request wrapper whose body lists scanned access points or, when
 * none were found, offers an add-manually row and an empty-state card. The view model's state flow
 * drives the wrapper's connection state, and the model's action and unitId go in as function
 * references. Launch callbacks are built from the injected result launchers, the context and the
 * device info.
 */
package wifisettings.ui.compose

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.security.ui.DeviceRequestView
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel

/**
 * wrap composables with device request
 */
internal class DeviceLoadingContent(
    private val viewModel: AddNetworkViewModel,
    private val deviceInfo: DeviceInfo,
    private val activity: ScannedNetworksActivity,
    private val manualLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val secureLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {

    @Composable
    operator fun ColumnScope.invoke(
        accessPoints: List<AccessPoint>
    ) {
        // collectAsState subscribes for the composition's lifetime, so each new emission
        // recomposes this block with the latest value.
        val connectionState = viewModel.stateFlow.collectAsState()
        DeviceRequestView(
            modifier = Modifier.fillMaxWidth(),
            connectionState = connectionState.value,
            deviceInfo = deviceInfo,
            action = remember(viewModel) {
                viewModel::action
            },
            unitId = remember(viewModel) {
                viewModel::unitId
            }
        ) {
            // An empty list takes the else branch, so the user can still add a network by hand.
            if (accessPoints.isNotEmpty()) {
                activity.listView(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    accessPoints = accessPoints,
                    networkLaunchCallback = remember(manualLauncher, context, deviceInfo) {
                        NetworkLaunchCallback(manualLauncher, context, deviceInfo, 1)
                    },
                    onAddManually = remember(secureLauncher, context, deviceInfo) {
                        // Results of the manual-entry screen return through secureLauncher, the
                        // same launcher the add-manually row below uses.
                        ManualNetworkLauncher(secureLauncher, context, deviceInfo)
                    },
                    viewModel = viewModel
                )
            } else {
                // weight(1f) gives this column the height left over in the enclosing column, and
                // verticalScroll lets its contents scroll when they exceed it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    activity.addManuallyRow(
                        modifier = Modifier.padding(top = 16.dp),
                        action = remember(secureLauncher, context, deviceInfo) {
                            ManualNetworkLauncher(secureLauncher, context, deviceInfo)
                        }
                    )
                    activity.emptyCard(
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
            }
        }
    }
}
