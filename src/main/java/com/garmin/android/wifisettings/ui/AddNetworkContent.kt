package com.garmin.android.wifisettings.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.security.ui.toDisplayName
import com.garmin.android.wifisettings.R
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.android.wifisettings.ui.common.SecurityPickerActivity
import com.garmin.proto.generated.WifiSetup

/*
 * The parts of the two add-network screens: a top bar that cancels or sends the network to the
 * device, and the form below it, which shows the failure of the last request.
 */

/** Top bar of the manual screen: the typed network goes to the device; an open one without password. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddManualNetworkContent(
    addManualNetworkCancel: () -> Unit,
    viewModel: AddNetworkViewModel,
    ssid: String,
    securityType: WifiSetup.SecurityType,
    password: String,
    enabled: Boolean,
    onSubmit: () -> Unit,
) {
    val context = LocalContext.current
    TopAppBar(
        title = { Text(text = stringResource(id = R.string.add_network)) },
        navigationIcon = {
            IconButton(onClick = addManualNetworkCancel) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(id = android.R.string.cancel),
                )
            }
        },
        actions = {
            TextButton(
                enabled = enabled,
                onClick = {
                    onSubmit()
                    viewModel.addNetwork(
                        context = context,
                        name = ssid,
                        macAddress = null,
                        password = if (securityType == WifiSetup.SecurityType.OPEN) null else password,
                        securityType = securityType,
                    )
                },
            ) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
    )
}

/**
 * Form of the manual screen: the network name, the security type (tapping it opens the picker
 * through [launcher]) and, unless the network is open, the password.
 */
@Composable
fun AddManualNetworkContent2(
    paddingValues: PaddingValues,
    viewModel: AddNetworkViewModel,
    deviceInfo: DeviceInfo,
    ssid: String,
    onSsidChange: (String) -> Unit,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    securityType: WifiSetup.SecurityType,
    onSecurityTypeChange: (WifiSetup.SecurityType) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    submitted: Boolean,
) {
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .padding(16.dp),
    ) {
        OutlinedTextField(
            value = ssid,
            onValueChange = onSsidChange,
            label = { Text(text = stringResource(id = R.string.wifi_network_name_label_p17)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = stringResource(id = R.string.wifi_security_type_label_p17) + ": " + securityType.toDisplayName(),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    launcher.launch(
                        Intent(context, SecurityPickerActivity::class.java)
                            .putExtra(SecurityPickerActivity.KEY_SECURITY_TYPE, securityType),
                    )
                }
                .padding(vertical = 16.dp),
        )
        if (securityType != WifiSetup.SecurityType.OPEN) {
            OutlinedTextField(
                value = password,
                onValueChange = onPasswordChange,
                label = { Text(text = stringResource(id = R.string.wifi_password)) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Only a failure of a submitted request produces text.
        if (submitted) {
            state?.result?.exceptionOrNull()?.let { Text(text = it.message.orEmpty()) }
        }
    }
}

/** Top bar of the secure screen: the scanned network goes to the device with the typed password. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddSecureNetworkContent(
    onCancel: () -> Unit,
    viewModel: AddNetworkViewModel,
    accessPoint: AccessPoint,
    password: String,
    enabled: Boolean,
    onSubmit: () -> Unit,
) {
    val context = LocalContext.current
    TopAppBar(
        title = { Text(text = accessPoint.ssid) },
        navigationIcon = {
            IconButton(onClick = onCancel) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(id = android.R.string.cancel),
                )
            }
        },
        actions = {
            TextButton(
                enabled = enabled,
                onClick = {
                    onSubmit()
                    viewModel.addNetwork(
                        context = context,
                        name = accessPoint.ssid,
                        macAddress = accessPoint.macAddress,
                        password = password,
                        securityType = accessPoint.securityType,
                    )
                },
            ) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
    )
}

/** Form of the secure screen: the network's security type and the password field. */
@Composable
fun AddSecureNetworkContentLambda(
    paddingValues: PaddingValues,
    viewModel: AddNetworkViewModel,
    deviceInfo: DeviceInfo,
    accessPoint: AccessPoint,
    password: String,
    onPasswordChange: (String) -> Unit,
    submitted: Boolean,
) {
    val state by viewModel.stateFlow.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.wifi_security_type_label_p17) + ": " + accessPoint.securityType.toDisplayName(),
            modifier = Modifier.padding(vertical = 8.dp),
        )
        OutlinedTextField(
            value = password,
            onValueChange = onPasswordChange,
            label = { Text(text = stringResource(id = R.string.wifi_password)) },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Only a failure of a submitted request produces text.
        if (submitted) {
            state?.result?.exceptionOrNull()?.let { Text(text = it.message.orEmpty()) }
        }
    }
}
