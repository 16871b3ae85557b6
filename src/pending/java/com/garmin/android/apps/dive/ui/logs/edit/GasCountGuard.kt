package com.garmin.android.apps.dive.ui.logs.edit

/**
 * Guard lambda that verifies gas entry limits before dispatching an action.
 */
internal class GasCountGuard(
    private val editField: DiveEditField,
    private val adapter: EditFenveTixAdapter,
) : () -> Unit {
    override fun invoke() {
        if (editField.type == 9) {
            // only dispatch while fewer than 18 gases are set
            val gasCount = adapter.diveDetail?.equipment?.gases?.size ?: 0
            // A missing detail, equipment or gas list counts as zero gases, so the action still
            // dispatches.
            if (gasCount < 18) {
                adapter.interactionHandler.onFieldAction(editField.type)
            }
        } else {
            // All other field types dispatch with no count check.
            adapter.interactionHandler.onFieldAction(editField.type)
        }
    }
}
