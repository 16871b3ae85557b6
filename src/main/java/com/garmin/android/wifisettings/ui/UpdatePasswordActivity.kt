/*
 * Shows a password-change screen for one stored access point and sends the new password to the
 * device. The confirm button looks up the device capability and either writes a failure into the
 * view model's state flow or starts the update on the view model's scope. It stores that job so
 * taps made while the update runs are ignored. A failed result's message appears below the field,
 * while onStart watches the same flow and closes the screen with RESULT_OK on the first success.
 * Because the job and flow live in the view model, a running request and its result outlive
 * recreation of the activity.
 */
package com.garmin.android.wifisettings.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.security.ui.EdgeToEdgeActivity
import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import app.device.GdiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class UpdatePasswordActivity : EdgeToEdgeActivity() {

    /**
     * The non-null assertion throws if the "deviceInfo" extra is missing; the first read happens
     * in onCreate, through both Content and the view model factory.
     */
    private val deviceInfo: DeviceInfo by lazy { intent.getParcelableExtra<DeviceInfo>("deviceInfo")!! }
    private val accessPoint: WifiSetup.StoredAccessPoint by lazy {
        // The "accessPoint" extra carries the StoredAccessPoint as a Serializable, as the network
        // details screen puts it.
        intent.getStoredAccessPoint()
    }

    /**
     * The factory runs only when this activity's store has no view model yet, so a recreated
     * activity gets the same instance with its job and last result.
     */
    internal val viewModel: UpdatePasswordViewModel by viewModels {
        viewModelFactory {
            initializer { UpdatePasswordViewModel(deviceInfo) }
        }
    }

    /**
     * Kept so that each onStart cancels the previous watcher before launching a new one, leaving
     * at most one running.
     */
    private var successJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Content(deviceInfo, accessPoint, viewModel) }
    }

    override fun onStart() {
        super.onStart()
        successJob?.cancel()
        successJob = lifecycleScope.launch {
            // Close the screen once the device reports a successful update.
            viewModel.stateFlow.first { it?.isSuccess == true }
            setResult(RESULT_OK)
            finish()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        deviceInfo: DeviceInfo,
        accessPoint: WifiSetup.StoredAccessPoint,
        provider: UpdatePasswordViewModel,
    ) {
        // rememberSaveable keeps the typed text and flag across recreation; valid turns true on
        // the first edit and is never reset.
        var password by rememberSaveable { mutableStateOf("") }
        var valid by rememberSaveable { mutableStateOf(false) }
        // isFinishing is read inside the derivation but is not snapshot state, so the value is
        // recalculated only when password changes; for example, typing "a" then deleting it gives
        // valid true but passwordEntered false, disabling the button.
        val passwordEntered by remember { derivedStateOf { password.isNotEmpty() && !isFinishing } }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = accessPoint.ssid) },
                    navigationIcon = {
                        IconButton(onClick = ::finish) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(id = android.R.string.cancel),
                            )
                        }
                    },
                    actions = {
                        TextButton(
                            enabled = valid && passwordEntered,
                            onClick = {
                                if (provider.job?.isActive != true) {
                                    // The capability is looked up on every tap, so a device that
                                    // was unavailable earlier can still be reached on a later tap.
                                    val dataHandler = GdiClient
                                        .createInstance(this@UpdatePasswordActivity)
                                        .getCapability(provider.deviceInfo.macAddress, WifiDataHandler::class.java)
                                    if (dataHandler == null) {
                                        UpdatePasswordViewModel.logger.warn(
                                            "Device was not connected or does not support wifi configuration.",
                                        )
                                        // This failure shows its message under the field, and the
                                        // success watcher in onStart ignores it.
                                        provider.stateFlow.value = Result.failure(DeviceNotConnectedException())
                                    } else {
                                        // Dispatchers.Default keeps the device call off the main
                                        // thread, and storing the job is what the active check
                                        // above relies on.
                                        provider.job = provider.viewModelScope.launch(Dispatchers.Default) {
                                            provider.stateFlow.value = runCatching {
                                                // The old password comes from the stored access
                                                // point, the new one from the text field.
                                                dataHandler.initiateWifiUpdatePassword(
                                                    ssid = accessPoint.ssid,
                                                    securityType = accessPoint.securityType,
                                                    previousPassword = accessPoint.password,
                                                    newPassword = password,
                                                    expectedChange = true,
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                        ) {
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    },
                )
            },
        ) { paddingValues ->
            val result by provider.stateFlow.collectAsState()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(16.dp),
            ) {
                // Every edit marks the input as touched, which together with a non-empty password
                // enables the confirm button.
                OutlinedTextField(
                    value = password,
                    onValueChange = {
                        password = it
                        valid = true
                    },
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth(),
                )
                // Only a failure adds text; a failure with a null message shows an empty line.
                result?.exceptionOrNull()?.let { Text(text = it.message.orEmpty()) }
            }
        }
    }
}
