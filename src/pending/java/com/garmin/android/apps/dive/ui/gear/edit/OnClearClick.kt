/*
 * Callback that makes the adapter's interaction handler clear the value.
 */
package com.garmin.android.apps.dive.ui.gear.edit

class OnClearClick(
    private val adapter: EditGearAdapter,
) : () -> Unit {
    override fun invoke() {
        adapter.interactionHandler.clearValue()
    }
}
