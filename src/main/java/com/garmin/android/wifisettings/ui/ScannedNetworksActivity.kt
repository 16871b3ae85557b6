/*
 * Lists the wifi networks a device reports from its scan and lets the user pick one or add a
 * network by hand. The "deviceInfo" extra feeds both the scan view model and the intents for the
 * follow-up screens. When a launched screen returns RESULT_OK, its result is passed on unchanged
 * and this activity finishes. saveNetwork instead returns a stored access point under result code
 * 2.
 */
package com.garmin.android.wifisettings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.security.ui.AddNetworkActivity
import com.garmin.android.wifisettings.R
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.proto.generated.WifiSetup
import components.CardContent
import theme.AppTheme
import wifisettings.ui.compose.AccessPointClickAction

class ScannedNetworksActivity : AddNetworkActivity() {
    /**
     * Start this screen through getIntent, because deviceInfo is read back with requireNotNull and
     * the activity fails without that extra.
     */
    companion object {
        /** Starts the scan list for the given device. */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent =
            Intent(context, ScannedNetworksActivity::class.java).putExtra("deviceInfo", deviceInfo)
    }

    /**
     * A delegated property would get a JVM getter named getDeviceInfo, which clashes with the
     * override below, so this annotation renames the getter to keep the two apart.
     */
    @get:JvmName("lazyDeviceInfo")
    private val deviceInfo: DeviceInfo by lazy {
        // This is read on first use, when the scan view model is built during onCreate, and a
        // missing or null extra throws IllegalArgumentException at that point.
        requireNotNull(intent.getParcelableExtra("deviceInfo"))
    }

    override fun getDeviceInfo(): DeviceInfo = deviceInfo

    /** The password editor of a scanned network: the secure add screen for the device and the network. */
    fun AddNetworkViewModel.onPasswordEditorIntent(accessPoint: WifiSetup.ScannedAccessPoint, deviceInfo: DeviceInfo): Intent =
        Intent(this@ScannedNetworksActivity, AddSecureNetworkActivity::class.java)
            .putExtra("deviceInfo", deviceInfo)
            .putExtra(
                "accessPoint",
                AccessPoint(accessPoint.ssid, accessPoint.macAddress.toStringUtf8(), accessPoint.securityType, false)
            )

    /** The screen behind the add-manually row: the manual add screen for the device. */
    fun AddNetworkViewModel.regionSettingsIntent(deviceInfo: DeviceInfo): Intent =
        Intent(this@ScannedNetworksActivity, AddManualNetworkActivity::class.java).putExtra("deviceInfo", deviceInfo)
    /**
     * The factory gets the application context rather than the activity, and the same instance is
     * reused when the activity is recreated.
     */
    private val fromViewModel: ScannedNetworksViewModel by viewModels {
        viewModelFactory { initializer { ScannedNetworksViewModel(applicationContext, deviceInfo) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel() fetches the activity-scoped AddNetworkViewModel with the default factory, so
        // the intent builders and the click actions share one instance.
        setContent { Content(fromViewModel, deviceInfo, viewModel()) }
    }

    /**
     * Nothing is stored here: the access point is handed straight back to the caller.
     */
    override fun saveNetwork(accessPoint: WifiSetup.StoredAccessPoint) {
        returnAccessPoint(accessPoint)
    }

    fun returnAccessPoint(accessPoint: WifiSetup.StoredAccessPoint?) {
        val returnIntent = Intent()
        returnIntent.putExtra("accessPoint", accessPoint)
        // The result code is 2, not RESULT_OK, so a caller must test for 2 to read the
        // "accessPoint" extra, and a null access point is still sent under that code.
        setResult(2, returnIntent)
        finish()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(fromViewModel: ScannedNetworksViewModel, deviceInfo: DeviceInfo, viewModel: AddNetworkViewModel) {
        // Both launchers follow the same rule: only RESULT_OK copies the child's code and data to
        // this activity and closes it, while a cancel leaves the list on screen.
        val passwordLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(result.resultCode, result.data)
                finish()
            }
        }
        val regionLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(result.resultCode, result.data)
                finish()
            }
        }
        Scaffold (
            topBar = { TopAppBar(title = { Text(this@ScannedNetworksActivity.title.toString()) }) },
            content = { padding ->
                val list = fromViewModel.connectionState.collectAsState().value?.getOrNull()
                if (list.isNullOrEmpty()) {
                    // getOrNull maps a failed scan to null, so this card shows while the scan
                    // runs, after a failure such as DeviceNotConnectedException, and when no
                    // networks were found.
                    EmptyCard(Modifier.padding(padding).fillMaxWidth())
                } else {
                    // The first callback opens the password editor for a tapped secure network. The
                    // second, behind the manual row, opens region settings.
                    ListView(
                        Modifier
                            .padding(padding)
                            .fillMaxSize(),
                        list,
                        { accessPoint -> passwordLauncher.launch(viewModel.onPasswordEditorIntent(accessPoint, deviceInfo)) },
                        { regionLauncher.launch(viewModel.regionSettingsIntent(deviceInfo)) },
                        viewModel
                    )
                }
            }
        )
    }

    @Composable
    fun ListView(
        modifier: Modifier,
        list: List<WifiSetup.ScannedAccessPoint>,
        onNavigate: (WifiSetup.ScannedAccessPoint) -> Unit,
        onAction: (() -> Unit)?,
        viewModel: AddNetworkViewModel
    ) {
        // The manual row is always the first item, so adding a network by hand stays at the top
        // however long the list is.
        LazyColumn(modifier) {
            item {
                // When onAction is null, the row still shows and is clickable, but a tap does
                // nothing.
                AddManuallyRow(Modifier) {
                    onAction?.invoke()
                }
            }
            // Each row builds the same AccessPoint as onPasswordEditorIntent, with the MAC bytes
            // decoded as UTF-8, so a change to that mapping belongs in both places.
            items(list) { accessPoint ->
                Text(
                    text = accessPoint.ssid,
                    modifier = Modifier
                        .fillMaxWidth()
                        // An open network is added at once; any other opens the password editor.
                        .clickable { AccessPointClickAction(AccessPoint(accessPoint.ssid, accessPoint.macAddress.toStringUtf8(), accessPoint.securityType, false), viewModel, this@ScannedNetworksActivity) { onNavigate(accessPoint) }.invoke() }
                        .padding(16.dp)
                )
            }
        }
    }

    @Composable
    fun AddManuallyRow(
        modifier: Modifier,
        onAction: () -> Unit
    ) {
        // clickable sits between background and padding, so the whole padded row is the tap
        // target.
        Text(
            text = stringResource(R.string.manuallyAddEdge),
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .clickable(onClick = onAction)
                .padding(16.dp)
        )
    }

    @Composable
    fun EmptyCard(modifier: Modifier) {
        // The padding comes before the rounded background, so the card is inset 16 dp inside the
        // given bounds.
        Box(modifier
            .padding(16.dp)
            .background(AppTheme.colors.secondarySurface, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            CardContent { }
        }
    }
}
