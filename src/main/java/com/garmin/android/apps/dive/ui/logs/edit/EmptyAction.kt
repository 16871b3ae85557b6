package com.garmin.android.apps.dive.ui.logs.edit

/**
 * Action that does nothing.
 */
internal object EmptyAction : () -> Unit {
    /**
     * Does nothing, so it can fill any no-argument callback slot.
     */
    override fun invoke() {
    }
}
