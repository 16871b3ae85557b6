package com.garmin.android.apps.dive.ui.wizard

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardDirection
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState

/**
 * An abstract wizard category to manage steps.
 */
abstract class WizardCategory : CategoryStep {
    /**
     * A reference to the current step.
     */
    abstract val mCurrentStep: CategoryStep?

    /**
     * Updates the [WizardState] based on step data represented by a [Map] with [String] keys and [Any?] values.
     */
    abstract fun updateState(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?,
        delegate: WizardBackHandler
    ): WizardState

    /**
     * Yields null when there is no current step. The view model then moves on to the first
     * category, in list order, that still has a step.
     */
    override val step: WizardStep?
        get() = mCurrentStep?.step
}
