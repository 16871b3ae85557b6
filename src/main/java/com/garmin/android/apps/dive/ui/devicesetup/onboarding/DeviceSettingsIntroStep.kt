/*
 * Describes the intro wizard step as a parcelable value and builds its fragment, passing along the
 * visible ordered steps and the skippable flag. Each read of fragment creates a new
 * DeviceSettingsIntroFragment with a fresh Bundle.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceSettingsIntroStep(
    val visibleSteps: List<DeviceSettingsCategory.OrderedStep>,
    val areStepsSkippable: Boolean,
) : WizardStep {

    override val name: String
        get() = DeviceSettingsIntroStep::class.java.simpleName

    override val fragment: WizardFragment
        get() = DeviceSettingsIntroFragment().also {
            it.arguments = Bundle().apply {
                putSerializable(
                    "visibleSteps",
                    ArrayList(visibleSteps),
                )
                putBoolean(
                    "areStepsSkippable",
                    areStepsSkippable,
                )
            }
        }

    override val step: WizardStep
        get() = this

    companion object {
        private val mTag = DeviceSettingsIntroStep::class.java.simpleName
    }
}
