package com.garmin.android.apps.dive.ui.common.compose.components

class SaveActionWrapper(
    val onBeforeAction: (() -> Unit)?,
    val isDirty: Boolean?,
    val forceShow: Boolean,
    val onSave: () -> Unit,
    val onDiscard: () -> Unit,
) : () -> Unit {
    /**
     * onBeforeAction runs before either branch. A null isDirty counts as changed, so it leads to
     * onSave.
     */
    override fun invoke() {
        onBeforeAction?.invoke()
        // Nothing to save unless there are changes or saving is forced.
        if (isDirty == false && !forceShow) onDiscard() else onSave()
    }
}
