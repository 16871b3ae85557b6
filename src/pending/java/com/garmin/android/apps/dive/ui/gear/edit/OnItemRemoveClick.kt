/*
 * Callback bound to one item; running it asks the handler to remove it.
 */
package com.garmin.android.apps.dive.ui.gear.edit

class OnItemRemoveClick(
    private val adapter: EditGearAdapter,
    private val item: EditGearItem,
) : () -> Unit {
    override fun invoke() {
        adapter.interactionHandler.remove(item)
    }
}
