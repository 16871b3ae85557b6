/*
 * Suspending entry point that only delegates to the view model's passcode-state check.
 */
package app.passcode.ui

import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

internal suspend fun passcodeLoadCoroutine(model  : DevicePasscodeViewModel) {
    model.checkPasscodeState()
}
