/*
 * Holds the state of a device passcode screen sequence and the flow, source, owner data and
 * repository it runs with. Collecting uiState starts a repository check, which either switches the
 * flow (set versus change) or fills the retry, blocked and locked flags. Digit input builds one of
 * three passcode fields, chosen by the current screen and capped at four characters.
 * handlePasscodeEvent moves between screens and clears the field it enters. Loading, verifying and
 * resetting run in helper coroutines that receive this view model, launched in viewModelScope, and
 * the repository is cancelled when the view model is cleared.
 */
package com.garmin.android.device.passcode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.device.passcode.PasscodeLog
import passcodemodel.DevicePasscodeFlow
import passcodemodel.PasscodeScreen
import app.passcode2.DevicePasscodeRepository
import app.passcode2.DevicePasscodeSource
import app.passcode3.PasscodeOwnerData
import app.passcode3.PasscodeResponseCode
import app.passcode.ui.DevicePasscodeUiState
import app.passcode.ui.passcodeLoadCoroutine
import app.passcode.ui.passcodeVerifyCoroutine
import app.passcode.ui.resetPasscodeCoroutine

internal class DevicePasscodeViewModel(
    devicePasscodeFlow: DevicePasscodeFlow,
    walletClient: PasscodeOwnerData?,
    devicePasscodeSource: DevicePasscodeSource,
    passcodeRepository: DevicePasscodeRepository?,
) : ViewModel() {
    /**
     * A var because updatePasscodeFlow replaces it. The passcodeFlow getter and later checks
     * always see the latest flow.
     */
    private var _passcodeFlow = devicePasscodeFlow
    private val _passcodeOwnerData = walletClient
    private val _passcodeSource = devicePasscodeSource
    private val _passcodeRepository = passcodeRepository

    internal val passcodeFlow: DevicePasscodeFlow get() = _passcodeFlow
    internal val passcodeSource: DevicePasscodeSource get() = _passcodeSource
    internal val passcodeOwnerData: PasscodeOwnerData? get() = _passcodeOwnerData
    internal val passcodeRepository: DevicePasscodeRepository? get() = _passcodeRepository

    private val _uiStateFlow: MutableStateFlow<DevicePasscodeUiState> =
        MutableStateFlow(
            DevicePasscodeUiState(
                passcodeScreen = devicePasscodeFlow.passcodeScreen
            )
        )

    /**
     * The same mutable flow as uiState's source. It lets module code write state directly, while
     * uiState is read-only.
     */
    internal val uiStateFlow: MutableStateFlow<DevicePasscodeUiState> get() = _uiStateFlow

    // Checks the passcode state on the device when collection starts.
    val uiState: StateFlow<DevicePasscodeUiState> =
        _uiStateFlow
            .onStart {
                // With SharingStarted.Eagerly, stateIn collects immediately when the view model is
                // built, so this check starts once at construction. It is not repeated per UI
                // collector. Launching keeps collection from waiting on the check.
                viewModelScope.launch {
                    checkPasscodeState()
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue =
                    DevicePasscodeUiState(
                        passcodeScreen = _passcodeFlow.passcodeScreen
                    )
            )

    suspend fun checkPasscodeState() {
        PasscodeLog.logDebug(
            TAG,
            "Checking passcode state"
        )

        // With no repository, checkState is null. That gives response false, responseCode null and
        // remainingRetries -1, so the state ends with error true, 5 remaining attempts and
        // hasWalletSetUp false.
        val checkState = _passcodeRepository?.checkPasscodeState()
        val response =
            if (checkState?.isSuccess == true) {
                true
            } else {
                false
            }
        val responseCode = checkState?.responseCode
        // -1 marks a missing retry count and is replaced by RETRY_LIMIT when the state is updated.
        val remainingRetries = checkState?.remainingRetries ?: -1
        val walletBlocked =
            responseCode == PasscodeResponseCode.WALLET_BLOCKED
        val walletLocked =
            responseCode == PasscodeResponseCode.WALLET_LOCKED

        // This redirect and the next one return before the state update below. updatePasscodeFlow
        // replaces the whole state instead.
        if (responseCode == PasscodeResponseCode.PASSCODE_NOT_SET &&
            _passcodeFlow != DevicePasscodeFlow.SET_PASSCODE
        ) {
            // If the state check shows that the passcode is not set but the
            // current flow doesn't allow setting the passcode, we will redirect the
            // user to the set passcode flow.
            PasscodeLog.logError(
                TAG,
                "Passcode is not set on device devicePasscodeFlow[$_passcodeFlow] " +
                    "responseCode[$responseCode], changing flow to set passcode"
            )

            updatePasscodeFlow(
                DevicePasscodeFlow.SET_PASSCODE
            )
            return
        }

        if (responseCode == PasscodeResponseCode.PASSCODE_ALREADY_SET &&
            _passcodeFlow == DevicePasscodeFlow.SET_PASSCODE
        ) {
            // If the state check shows that the passcode is already set but the
            // current flow is "Set Passcode", we will redirect the
            // user to the change passcode flow.
            PasscodeLog.logError(
                TAG,
                "Passcode is already set on device devicePasscodeFlow[$_passcodeFlow] " +
                    "responseCode[$responseCode], changing flow to change passcode"
            )

            updatePasscodeFlow(
                DevicePasscodeFlow.CHANGE_PASSCODE
            )
            return
        }

        // For example, remainingRetries 3 gives remainingAttempts 3, while a missing count gives
        // 5. WALLET_BLOCKED sets both passcodeMismatch and passcodeBlocked, and WALLET_LOCKED sets
        // passcodeMismatchDialog and passcodeLocked.
        _uiStateFlow.update { state ->
            state.copy(
                remainingAttempts = if (remainingRetries == -1) {
                    RETRY_LIMIT
                } else {
                    remainingRetries
                },
                passcodeMismatch = walletBlocked,
                passcodeMismatchDialog = walletLocked,
                passcodeBlocked = walletBlocked,
                passcodeLocked = walletLocked,
                loading = false,
                error = !response,
                hasWalletSetUp = _passcodeRepository?.isWalletSetup() == true
            )
        }

        if (response) {
            PasscodeLog.logDebug(
                TAG,
                "Passcode state checked successfully, responseCode: $responseCode remainingRetries: $remainingRetries"
            )
        } else {
            PasscodeLog.logError(
                TAG,
                "Failed to check passcode state, responseCode: $responseCode"
            )
        }
    }

    /**
     * Clears the mismatch flags and shows loading before the reset coroutine runs.
     */
    fun clearPasscodeError() {
        _uiStateFlow.update { state ->
            state.copy(
                passcodeMismatch = false,
                passcodeMismatchDialog = false,
                loading = true
            )
        }

        viewModelScope.launch {
            resetPasscodeCoroutine(this@DevicePasscodeViewModel)
        }
    }

    fun updatePasscodeFlow(passcodeFlow: DevicePasscodeFlow) {
        PasscodeLog.logDebug(
            TAG,
            "Updating passcode flow to $passcodeFlow"
        )

        _passcodeFlow = passcodeFlow

        // Replaces the whole state with a fresh one for the new flow's first screen. Entered
        // digits, flags and remaining attempts are dropped.
        _uiStateFlow.update { state ->
            DevicePasscodeUiState(
                passcodeScreen = passcodeFlow.passcodeScreen
            )
        }

        viewModelScope.launch {
            // Only a view model given owner data loads the passcode state.
            if (_passcodeOwnerData != null) {
                passcodeLoadCoroutine(this@DevicePasscodeViewModel)
            }
        }
    }

    fun handlePasscodeEvent(
        passcodeNavEvent: PasscodeScreen?
    ) {
        when (passcodeNavEvent) {
            PasscodeScreen.CURRENT_PASSCODE,
            PasscodeScreen.CURRENT_PASSCODE_INVALID -> {
                // Entering a screen empties only that screen's field, so digits already entered
                // for other screens are kept.
                _uiStateFlow.update { passcodeUiState ->
                    passcodeUiState.copy(
                        currentPasscode = "",
                        passcodeScreen = passcodeNavEvent
                    )
                }
            }

            PasscodeScreen.NEW_PASSCODE,
            PasscodeScreen.NEW_PASSCODE_TOO_SHORT -> {
                _uiStateFlow.update { passcodeUiState ->
                    passcodeUiState.copy(
                        newPasscode = "",
                        passcodeScreen = passcodeNavEvent
                    )
                }
            }

            PasscodeScreen.CONFIRM_PASSCODE -> {
                _uiStateFlow.update { passcodeUiState ->
                    passcodeUiState.copy(
                        confirmedPasscode = "",
                        passcodeScreen = passcodeNavEvent
                    )
                }
            }

            // A null screen means the sequence has finished, so only the complete flag is set.
            null -> {
                _uiStateFlow.update { state ->
                    state.copy(complete = true)
                }
            }
        }
    }

    /**
     * Sets loading before the verify coroutine runs.
     */
    fun clearPasscodeState() {
        _uiStateFlow.update { passcodeUiState ->
            passcodeUiState.copy(loading = true)
        }

        viewModelScope.launch {
            passcodeVerifyCoroutine(this@DevicePasscodeViewModel)
        }
    }

    /**
     * Adds a digit to the field of the current screen while that field is shorter than four
     * digits. Any digit clears the mismatch flag.
     */
    fun onPasscodeChange(digit: Char) {
        // update reapplies the lambda if another write races in, so digits are not lost. For
        // example, currentPasscode "123" plus '4' becomes "1234", and a further digit leaves the
        // state unchanged.
        _uiStateFlow.update { state ->
            when (state.passcodeScreen) {
                PasscodeScreen.CURRENT_PASSCODE,
                PasscodeScreen.CURRENT_PASSCODE_INVALID ->
                    if (state.currentPasscode.length < 4) {
                        state.copy(currentPasscode = "${state.currentPasscode}$digit", passcodeMismatch = false)
                    } else {
                        state
                    }

                PasscodeScreen.NEW_PASSCODE,
                PasscodeScreen.NEW_PASSCODE_TOO_SHORT ->
                    if (state.newPasscode.length < 4) {
                        state.copy(newPasscode = "${state.newPasscode}$digit", passcodeMismatch = false)
                    } else {
                        state
                    }

                PasscodeScreen.CONFIRM_PASSCODE ->
                    if (state.confirmedPasscode.length < 4) {
                        state.copy(confirmedPasscode = "${state.confirmedPasscode}$digit", passcodeMismatch = false)
                    } else {
                        state
                    }
            }
        }
    }

    /**
     * Removes the last digit from the field of the current screen, as handlePasscodeEvent picks
     * the field for each screen.
     */
    fun onClearPasscodeText() {
        // dropLast on an empty field returns an empty string, so deleting from an empty field
        // changes nothing.
        _uiStateFlow.update { state ->
            when (state.passcodeScreen) {
                PasscodeScreen.CURRENT_PASSCODE,
                PasscodeScreen.CURRENT_PASSCODE_INVALID ->
                    state.copy(currentPasscode = state.currentPasscode.dropLast(1))

                PasscodeScreen.NEW_PASSCODE,
                PasscodeScreen.NEW_PASSCODE_TOO_SHORT ->
                    state.copy(newPasscode = state.newPasscode.dropLast(1))

                PasscodeScreen.CONFIRM_PASSCODE ->
                    state.copy(confirmedPasscode = state.confirmedPasscode.dropLast(1))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops the repository's coroutine work together with the view model. A null repository is
        // skipped.
        _passcodeRepository?.cancel()
    }

    private companion object {
        private const val TAG = "DevicePasscodeViewModel"
        /**
         * Used as remainingAttempts when the check returns no retry count.
         */
        private const val RETRY_LIMIT = 5
    }
}
