/*
 * Invoking it forwards to the adapter interaction handler's onClear.
 */
package com.garmin.android.apps.dive.ui.logs.edit

internal class ClearCallbackAction(private val adapter: EditFenveTixAdapter) : () -> Unit {
    override fun invoke() {
        adapter.interactionHandler.onClear()
    }
}
