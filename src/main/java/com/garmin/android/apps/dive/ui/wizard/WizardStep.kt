package com.garmin.android.apps.dive.ui.wizard

/**
 * Generic interface for a wizard step. A wizard step services a [WizardFragment].
 */
interface WizardStep : CategoryStep {
    companion object {
        /**
         * Shared key name; code that reads step data must use this exact string.
         */
        const val shouldAbortKey = "shouldAbortKey"
    }

    /**
     * The corresponding [WizardFragment] that the step represents.
     */
    val fragment: WizardFragment

    /**
     * Unique name for step.
     */
    val name: String

    override val step: WizardStep?
}
