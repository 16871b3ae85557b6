/*
 * Shows one saved network by its SSID with a Forget action, and closes itself once the network is
 * forgotten. The device info from the intent seeds a ForgetNetworkViewModel through a factory.
 * Tapping Forget calls forgetNetwork on that model with the intent's access point. From onStart to
 * onStop the activity collects the model's state and finishes with RESULT_OK when it turns true.
 */
package com.garmin.android.wifisettings.ui

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.security.ui.EdgeToEdgeActivity
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme2.getColors

/**
 * Activity to show details of a stored network.
 */
class NetworkDetailsActivity : EdgeToEdgeActivity() {
    companion object {
        /**
         * Shows the saved network of the given name. The caller knows only the name, so the
         * access point passed on holds just the SSID (buildPartial, as the other fields are
         * required).
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo, name: String): Intent =
            Intent(context, NetworkDetailsActivity::class.java)
                .putExtra("deviceInfo", deviceInfo)
                .putExtra("accessPoint", WifiSetup.StoredAccessPoint.newBuilder().setSsid(name).buildPartial())
    }


    /**
     * Read on first use. The view model factory below reads it, so the intent must already carry
     * "deviceInfo" when the model is first built.
     */
    internal val deviceInfo: DeviceInfo by lazy { intent.getDeviceInfo() }
    private val accessPoint by lazy { intent.getStoredAccessPoint() }
    private var stateJob: Job? = null
    /**
     * The factory runs only when no model exists yet for this activity. After a configuration
     * change the same model, and the device info it was built with, is reused.
     */
    private val viewModel: ForgetNetworkViewModel by viewModels(
        factoryProducer = { viewModelFactory { initializer { ForgetNetworkViewModel(deviceInfo) } } }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content(deviceInfo, accessPoint, viewModel)
        }
    }

    override fun onStart() {
        super.onStart()
        // The state is a StateFlow, so the collector gets the current value at once. If the
        // network was already forgotten, the screen closes on start; RESULT_OK has the saved list reload.
        stateJob = lifecycleScope.launch {
            viewModel.state.collect { forgotten ->
                if (forgotten == true) { setResult(RESULT_OK); finish() }
            }
        }
    }

    /**
     * Cancelling here and relaunching in onStart keeps one collector per start. Without it, each
     * restart would add another collector, and finish could run while the screen is stopped.
     */
    override fun onStop() {
        stateJob?.cancel()
        stateJob = null
        super.onStop()
    }

    /**
     * Renders the content of the screen.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        deviceInfo: DeviceInfo,
        accessPoint: WifiSetup.StoredAccessPoint,
        provider: ForgetNetworkViewModel
    ) {
        // Close and a successful forget both end with finish, but only the forget path sets
        // RESULT_OK.
        Scaffold(topBar = {
            TopAppBar(title = { Text(text = "Network") }, navigationIcon = {
                IconButton(onClick = ::finish) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
                }
            })
        }) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues), content = {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp
                )
                Text(
                    text = accessPoint.ssid,
                    modifier = Modifier.padding(16.dp)
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp
                )
                Row(modifier = Modifier.clickableRow {
                    // Runs on every tap with the access point from the intent. When the intent
                    // came from getIntent, only its SSID is set.
                    provider.forgetNetwork(accessPoint)
                }, verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the label take the row's remaining width.
                    Text(
                        text = "Forget",
                        modifier = Modifier.weight(1f)
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp
                )
            })
        }
    }

    /**
     * Modifier order matters. The background is drawn beneath the click ripple, and padding comes
     * after clickable so the padded area is part of the touch target.
     */
    @Composable
    private fun Modifier.clickableRow(block: () -> Unit): Modifier {
        return this
            .fillMaxWidth()
            .background(getColors().background)
            .clickable(onClick = block)
            .padding(16.dp)
    }
}
