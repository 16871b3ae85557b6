package app.wizard

/**
 * Shared utility functions for wizard steps.
 */
object WizardStepUtils {

    /**
     * Returns true if the wizard should be aborted based on the current step's data.
     *
     * Checks the "shouldAbortKey" entry in the step data; if absent,
     * defaults to false (step does not request abort).
     */
    @JvmStatic
    fun shouldAbort(stepData: Map<String, Any?>): Boolean {
        // A missing or null entry counts as false; a non-Boolean value throws ClassCastException.
        return (stepData["shouldAbortKey"] as Boolean?) ?: false
    }
}
