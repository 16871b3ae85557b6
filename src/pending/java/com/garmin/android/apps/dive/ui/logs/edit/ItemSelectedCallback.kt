/*
 * Binds one EditDiveDetailItem at construction, so each invocation reports that same item to
 * onItemSelected.
 */
package com.garmin.android.apps.dive.ui.logs.edit

internal class ItemSelectedCallback(private val adapter: EditFenveTixAdapter,
                                    private val item: EditDiveDetailItem) : () -> Unit {
    override fun invoke() {
        adapter.interactionHandler.onItemSelected(item)
    }
}
