/*
 * Starts passcode setup by asking the view model to check the passcode state.
 */
package app.passcode.ui

import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

internal suspend fun passcodeInitCoroutine(viewModel: DevicePasscodeViewModel) {
    viewModel.checkPasscodeState()
}
