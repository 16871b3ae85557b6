/*
 * Relays each invocation's index and checked state unchanged to the adapter handler's
 * onItemToggled.
 */
package com.garmin.android.apps.dive.ui.logs.edit

internal class IndexedToggleCallback(private val adapter: EditFenveTixAdapter) :
    (Int, Boolean) -> Unit {
    override fun invoke(value: Int, isChecked: Boolean) {
        adapter.interactionHandler.onItemToggled(value, isChecked)
    }
}
