/*
 * Holds the state of the buoy password step. Compose form fields are exposed through
 * PasswordStateSource, and flows for progress, the setup result and errors are collected by
 * TsbCreatePasswordFragment. startNetworkSetup is reached from the form's submit and from the
 * Wi-Fi picker result. It sends the password to the currently connected buoy inside
 * viewModelScope, then publishes either a result or an error.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.devicesetup.tsb.PasswordStateSource
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.api.WrongTsbException
import app.dive.util3.ServerResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class TsbCreatePasswordViewModel : ViewModel(), PasswordStateSource {
    companion object {
        @JvmStatic
        fun startNetworkSetup(viewModel: TsbCreatePasswordViewModel, networkInfo: TsbDeepLinkHandler.NetworkInfo) {
            // Progress is reset to 0.0 on every call, before the request starts.
            viewModel._progress.value = 0.0
            val startTime = DateTime.now()

            viewModel.viewModelScope.launch {
                // Stored before the request, so it is kept even when the update fails.
                viewModel.networkInfo = networkInfo
                // The connected buoy takes the new password; a refusal sends the step back with its error.
                try {
                    // With no connected buoy, WrongTsbException is thrown here and the catch below
                    // handles it like any other failure.
                    TsbApi.updateWiFiPasswordAsync(TsbConnectionManager.connectedTsbState.value ?: throw WrongTsbException(), networkInfo.password)
                    viewModel._resultState.value = ServerResponse(networkInfo)
                } catch (e: Exception) {
                    // setupError is assigned before errorState because the fragment's errorState
                    // collector calls navigateBack, which reads setupError.
                    viewModel.setupError = TsbSetupError.UpdateWifiPassword
                    viewModel.errorState.value = TsbSetupError.UpdateWifiPassword
                }
            }
        }
    }

    private val _progress = MutableStateFlow<Double>(0.0)
    private val _resultState = MutableStateFlow<ServerResponse<*>?>(null)
    /**
     * Exposed as a mutable flow, unlike the read-only result and progress flows.
     */
    val errorState = MutableStateFlow<TsbSetupError?>(null)

    var setupError: TsbSetupError? = null
    var networkInfo: TsbDeepLinkHandler.NetworkInfo? = null
    var addNetworkResult: AddNetworkResult? = null

    val progressFlow = _progress.asStateFlow()
    val resultFlow = _resultState.asStateFlow()

    val ssidText: MutableState<String> = mutableStateOf("")
    val passwordText: MutableState<String> = mutableStateOf("")
    val isPasswordValid: MutableState<Boolean> = mutableStateOf(false)
    val isSsidValid: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val isSubmitEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * These overrides return the same MutableState objects as the public fields, so a write
     * through either name is seen by both.
     */
    override val submitEnabledState: MutableState<Boolean>
        get() = isSubmitEnabled
    override val passwordTextState: MutableState<String>
        get() = passwordText
    override val loadingState: MutableState<Boolean>
        get() = isLoading
    override val passwordValidState: MutableState<Boolean>
        get() = isPasswordValid
    override val ssidTextState: MutableState<String>
        get() = ssidText
    override val ssidValidState: MutableState<Boolean>
        get() = isSsidValid

}
