/*
 * Passes edited text to the interaction handler; when isName is set, empty text is replaced by
 * defaultName and the Name row is refreshed; customInput becomes null in both cases.
 */
package com.garmin.android.apps.dive.ui.gear.edit

class NameChangeCallback(
    private val isName: Boolean,
    private val adapter: EditGearAdapter,
    private val item: EditGearItem,
    private val defaultName: String
) : Function1<String, Unit> {
    override fun invoke(newText: String) {
        if (isName) {
            adapter.interactionHandler.setFieldText(
                item,
                if (newText.length == 0) defaultName else newText
            )
            adapter.refreshRow(EditGearItem.Name)
        } else {
            adapter.interactionHandler.setFieldText(item, newText)
        }
        adapter.customInput = null
    }
}
