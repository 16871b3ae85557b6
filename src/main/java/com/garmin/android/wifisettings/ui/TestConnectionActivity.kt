/*
 * Shows the outcome of a connection test for one stored access point, as reported by
 * TestConnectionViewModel's resultFlow. Both extras are read lazily when the view model is first
 * built. A spinner shows until a result arrives, then a success or failure dialog names the
 * network, and OK on either dialog closes the activity.
 */
package com.garmin.android.wifisettings.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.security.ui.EdgeToEdgeActivity
import com.garmin.android.wifisettings.R
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.proto.generated.WifiSetup
import app.ui.components.Dialogs

/**
 * Activity for testing a connection.
 */
class TestConnectionActivity : EdgeToEdgeActivity() {

    internal val deviceInfo: DeviceInfo by lazy {
        requireNotNull(intent.getParcelableExtra("deviceInfo"))
    }

    /**
     * The access point arrives as a Serializable extra, and if it is missing or of another type,
     * the cast throws when the view model is first built.
     */
    internal val accessPoint: WifiSetup.StoredAccessPoint by lazy {
        intent.getSerializableExtra("accessPoint") as WifiSetup.StoredAccessPoint
    }

    private val viewModel: TestConnectionViewModel by viewModels {
        // The view model is built on first access inside setContent from the application context
        // and both extras, and it is kept across configuration changes.
        viewModelFactory { initializer { TestConnectionViewModel(applicationContext, deviceInfo, accessPoint) } }
    }

    /**
     * Called when the activity is created.
     * Sets the content view of the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content(deviceInfo, accessPoint, viewModel)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(deviceInfo: DeviceInfo, network: WifiSetup.StoredAccessPoint, testConnectionProvider: TestConnectionViewModel) {
        Scaffold (
            topBar = { TopAppBar(title = { Text(this@TestConnectionActivity.title.toString()) }) },
            content = { padding ->
                val state = testConnectionProvider.resultFlow.collectAsState().value
                Column(Modifier.padding(padding)) {
                    when {
                        // A null state means no result yet, and any non-null state that is not a
                        // success shows the failure dialog.
                        state == null -> CircularProgressIndicator()
                        state.isSuccess -> SuccessDialog(network.ssid)
                        else -> TestFailedDialog(network.ssid)
                    }
                } }
        )
    }
    @Composable
    fun SuccessDialog(ssId: String){
        // OK finishes without setting a result, so a caller that started this screen for a result
        // gets RESULT_CANCELED for both outcomes.
        Dialogs.SimpleAlertDialog(
            title = null,
            message = stringResource(R.string.tdAuto_status_dialog_msg, ssId),
            confirmButtonText = stringResource(R.string.buttonTextOK),
            onConfirm = { finish() }
        )
        return
    }

    @Composable
    fun TestFailedDialog( ssId: String){
        // This dialog matches the success dialog except for the message resource, and both format
        // the SSID into their text.
        Dialogs.SimpleAlertDialog(
            title = null,
            message = stringResource (R.string.tdAuto_status_dialog_msg_fail, ssId),
            confirmButtonText = stringResource(R.string.buttonTextOK),
            onConfirm = { finish() }
        )
        return
    }
}
