/*
 * Serves as a click handler whose behaviour is fixed by the step given when it is built. For the
 * default branch, invoking it reads the current passcode screen from the view model's state flow
 * and either advances the mode, clears state, or checks the confirmation. When the confirmation
 * matches, the handler sets loading and launches either the set or the change coroutine in
 * viewModelScope, chosen by passcodeFlow. Reads and writes go through separate value and update
 * calls on the same flow.
 */
package app.passcode.ui

import androidx.lifecycle.viewModelScope
import app.dive.util2.mapPasscodeMode
import passcodemodel.DevicePasscodeFlow
import passcodemodel.PasscodeScreen
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// step 0 and 2 clear the error, 1 switches to the change-passcode flow, any other value advances the current screen
internal class PasscodeActionCallback(
  private val viewModel: DevicePasscodeViewModel,
  private val step: Int,
) : () -> Unit {
  override
  @Suppress("CyclomaticComplexMethod")
  fun invoke() {
    when (step) {
      0 -> viewModel.clearPasscodeError()
      1 -> viewModel.updatePasscodeFlow(DevicePasscodeFlow.CHANGE_PASSCODE)
      2 -> viewModel.clearPasscodeError()
      else -> {
        // This holds the flow itself, not a snapshot, so each .value read below sees the latest
        // state.
        val currentState = viewModel.uiStateFlow

        when (currentState.value.passcodeScreen) {
          PasscodeScreen.NEW_PASSCODE, PasscodeScreen.NEW_PASSCODE_TOO_SHORT -> {
            viewModel.handlePasscodeEvent(mapPasscodeMode(currentState.value.passcodeScreen))
          }
          PasscodeScreen.CONFIRM_PASSCODE -> {
            // This is plain string equality, so two empty entries also count as a match.
            if (currentState.value.newPasscode == currentState.value.confirmedPasscode) {
              val isSetPasscode = viewModel.passcodeFlow == DevicePasscodeFlow.SET_PASSCODE

              if (isSetPasscode) {
                // Loading is raised before the launch call, so it is already true when any of the
                // coroutine's work runs.
                currentState.update { state -> state.copy(loading = true) }
                viewModel.viewModelScope.launch {
                  setPasscodeCoroutine(viewModel)
                }
              } else {
                currentState.update { state -> state.copy(loading = true) }
                viewModel.viewModelScope.launch {
                  changePasscodeCoroutine(viewModel)
                }
              }
            } else {
              // Passcodes differ: clear the confirmation entry and flag the mismatch
              currentState.update { state -> state.copy(confirmedPasscode = "", passcodeMismatch = true) }
            }
          }
          PasscodeScreen.CURRENT_PASSCODE -> {
            viewModel.clearPasscodeState()
          }
          // A blocked entry advances through the mode mapping, as the new-passcode screens do.
          // Otherwise the state is cleared, as on CURRENT_PASSCODE.
          PasscodeScreen.CURRENT_PASSCODE_INVALID -> {
            if (currentState.value.passcodeBlocked) {
              viewModel.handlePasscodeEvent(mapPasscodeMode(currentState.value.passcodeScreen))
            } else {
              viewModel.clearPasscodeState()
            }
          }
        }
      }
    }
  }
}
