/*
 * Handles going back from the wizard's sleep step. It first copies the single sleep choice and the
 * sleep windows from the sleep category onto the shared settings category. It then hands the Sleep
 * back move, the state and nextStep to that category's handleBack.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.DeviceSleepCategory
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class DeviceSettingsSleepBackHandler(
    private val settingsCategory: DeviceSettingsCategory,
    private val sleepCategory: DeviceSleepCategory,
    private val nextStep: WizardBackHandler
) : WizardBackHandler {
    override fun onBack(state: WizardViewModel.WizardState): WizardViewModel.WizardState {
        // Carry the sleep selections over to the settings category before stepping back
        settingsCategory.mSelectedSleep = sleepCategory.singleSleep
        settingsCategory.mSelectedSleepWindows = sleepCategory.windows
        // The returned wizard state is whatever handleBack yields, since this handler makes no
        // change to the state itself.
        return settingsCategory.handleBack(
            DeviceSettingsCategory.OrderedStep.Sleep,
            state,
            nextStep
        )
    }
}
