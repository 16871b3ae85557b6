/*
 * Callback that clears the adapter's editors directly, without the interaction handler.
 */
package com.garmin.android.apps.dive.ui.gear.edit

class OnRefreshClick(
    private val adapter: EditGearAdapter,
) : () -> Unit {
    override fun invoke() {
        adapter.clearEditors()
    }
}
