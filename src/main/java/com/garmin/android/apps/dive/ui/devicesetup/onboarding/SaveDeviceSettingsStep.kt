/*
 * Wizard step that holds the settings to save, both nullable. It passes them, through its
 * arguments, to a new SaveDeviceSettingsFragment on each read of fragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
data class SaveDeviceSettingsStep(
    val userSettings: UserSettingsDto?,
    val deviceSettings: DeviceSettingsDto?,
) : WizardStep {

    override val name: String
        get() = SaveDeviceSettingsStep::class.java.simpleName

    override val fragment: WizardFragment
        get() = SaveDeviceSettingsFragment().also {
            it.arguments = Bundle().apply {
                // The keys match the constants that SaveDeviceSettingsFragment reads. A null field
                // is still stored, as a null entry under its key.
                putParcelable("userSettings", userSettings)
                putParcelable("deviceSettings", deviceSettings)
            }
        }

    override val step: WizardStep
        get() = this

    companion object {
        private val mTag = SaveDeviceSettingsStep::class.java.simpleName
    }
}
