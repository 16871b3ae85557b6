package com.garmin.android.apps.dive.ui.wizard

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState

/** Decides what a back step does to the wizard state when a category has no step to return to. */
interface WizardBackHandler {
    fun onBack(state: WizardState): WizardState
}
