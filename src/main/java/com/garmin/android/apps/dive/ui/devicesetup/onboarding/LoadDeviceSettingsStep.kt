/*
 * Wizard step that carries one device id and hands it, through its arguments, to a new
 * LoadDeviceSettingsFragment each time fragment is read.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class LoadDeviceSettingsStep(
    val deviceId: Long,
) : WizardStep {

    override val name: String
        get() = LoadDeviceSettingsStep::class.java.simpleName

    override val fragment: WizardFragment
        get() = LoadDeviceSettingsFragment().also {
            it.arguments = Bundle().apply {
                // Must match KEY_DEVICE_ID in LoadDeviceSettingsFragment, or the fragment's lazy
                // read will not find the id.
                putLong("deviceId", deviceId)
            }
        }

    override val step: WizardStep
        get() = this

    companion object {
        private val mTag = LoadDeviceSettingsStep::class.java.simpleName
    }
}
