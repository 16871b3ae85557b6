/*
 * A step whose buttons are supplied by the caller. Each of the three presses passes a fixed
 * negative code to the view model's saveSettingsLauncher. The step parcels itself into a
 * DeviceConditionStepFragment, and its key is the constant "deviceCondition".
 */
package com.garmin.account.onboarding.models

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.garmin.account.onboarding.ui.DeviceConditionStepFragment
import com.garmin.account.onboarding.ui.OnboardingViewModel

import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceConditionSettingStep(
    override val customButtons: Buttons
) : BaseSettingStep<Unit>() {

    companion object {
        private const val deviceConditionStepKey = "DeviceConditionStepKey"
        /**
         * Primary, secondary and tertiary presses map to -1003, -1004 and -1005, in that order.
         */
        private const val onboardingFirstButtonCode = -1003
        private const val onboardingSecondButtonCode = -1004
        private const val onboardingThirdButtonPairingCode = -1005
    }

    /**
     * A new fragment is built on every read.
     */
    override val fragment: Fragment
        get() = DeviceConditionStepFragment().apply {
            arguments = Bundle().apply { putParcelable(deviceConditionStepKey, this@DeviceConditionSettingStep) }
        }

    override val stepKey: String
        get() = "deviceCondition"

    override fun handlePrimaryButtonPressed(onboardingViewModel: OnboardingViewModel): Boolean {
        // The save runs in a coroutine started on the view model, so true is returned at once,
        // before saveSettingsLauncher completes.
        onboardingViewModel.launch { onboardingViewModel.saveSettingsLauncher(onboardingFirstButtonCode) }
        return true
    }

    override fun handleSecondaryButtonPressed(onboardingViewModel: OnboardingViewModel): Boolean {
        onboardingViewModel.launch { onboardingViewModel.saveSettingsLauncher(onboardingSecondButtonCode) }
        return true
    }

    override fun handleTertiaryButtonPressed(onboardingViewModel: OnboardingViewModel): Boolean {
        onboardingViewModel.launch { onboardingViewModel.saveSettingsLauncher(onboardingThirdButtonPairingCode) }
        return true
    }
}
