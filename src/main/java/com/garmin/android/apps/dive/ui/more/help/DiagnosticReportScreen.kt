package com.garmin.android.apps.dive.ui.more.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.diagnostic.support.ScreenCallback
import com.garmin.android.apps.dive.R

/**
 * The report's message and a send button. Sending goes through ScreenCallback kind 0, which submits the
 * report once at a time; the button waits while a submission runs.
 */
@Composable
fun DiagnosticReportScreen() {
    val activity = LocalContext.current as DiagnosticReportActivity
    val state by activity.viewModel.uiState.collectAsState()
    var message by rememberSaveable { mutableStateOf("") }
    val sending = state != null && state?.isComplete == false
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        OutlinedTextField(
            value = message,
            onValueChange = { message = it },
            label = { Text(stringResource(R.string.diagnostic_report)) },
            modifier = Modifier.fillMaxWidth().weight(1f)
        )
        Button(
            onClick = { ScreenCallback(activity, 0).invoke(message) },
            enabled = message.isNotBlank() && !sending,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        ) {
            Text(stringResource(R.string.send))
        }
    }
}
