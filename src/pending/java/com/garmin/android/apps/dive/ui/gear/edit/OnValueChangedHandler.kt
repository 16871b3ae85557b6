/*
 * Two-argument callback that passes the index and flag unchanged to the interaction handler.
 */
package com.garmin.android.apps.dive.ui.gear.edit

class OnValueChangedHandler(
    private val adapter: EditGearAdapter,
) : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, b: Boolean) {
        adapter.interactionHandler.valueChanged(index, b)
    }
}
