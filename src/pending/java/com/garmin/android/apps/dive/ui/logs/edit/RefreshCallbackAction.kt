/*
 * Calling it simply tells the adapter to finish editing.
 */
package com.garmin.android.apps.dive.ui.logs.edit

internal class RefreshCallbackAction(
    private val adapter: EditFenveTixAdapter,
) : () -> Unit {
    override fun invoke() {
        adapter.finishEditing()
    }
}
