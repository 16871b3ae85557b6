package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.devicesetup.tsb.PasswordStateSource
import com.garmin.android.apps.dive.R

/**
 * The buoy's Wi-Fi form: the network name and its password, and a button that submits both. A
 * password is valid with 8 to 63 characters and a network name when it is not empty; the button
 * works only while both are valid and no submit is running.
 */
@Composable
fun TsbPasswordContent(
    viewModel: PasswordStateSource,
    onSubmit: (ssid: String, password: String) -> Unit
) {
    fun updateValidity() {
        viewModel.ssidValidState.value = viewModel.ssidTextState.value.isNotEmpty()
        viewModel.passwordValidState.value = viewModel.passwordTextState.value.length in 8..63
        viewModel.submitEnabledState.value =
            viewModel.ssidValidState.value && viewModel.passwordValidState.value && !viewModel.loadingState.value
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OutlinedTextField(
            value = viewModel.ssidTextState.value,
            onValueChange = {
                viewModel.ssidTextState.value = it
                updateValidity()
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pairing_wifi_ssid_label)) },
            singleLine = true,
            isError = viewModel.ssidTextState.value.isNotEmpty() && !viewModel.ssidValidState.value
        )
        OutlinedTextField(
            value = viewModel.passwordTextState.value,
            onValueChange = {
                viewModel.passwordTextState.value = it
                updateValidity()
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.tsb_password_hint)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            isError = viewModel.passwordTextState.value.isNotEmpty() && !viewModel.passwordValidState.value
        )
        if (viewModel.loadingState.value) {
            CircularProgressIndicator()
        } else {
            Button(
                onClick = { onSubmit(viewModel.ssidTextState.value, viewModel.passwordTextState.value) },
                enabled = viewModel.submitEnabledState.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.common_action_continue))
            }
        }
    }
}
