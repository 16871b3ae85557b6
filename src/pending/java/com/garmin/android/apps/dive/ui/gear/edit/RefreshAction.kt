/*
 * Passes the adapter's current gearItems back into its own updateItems.
 */
package com.garmin.android.apps.dive.ui.gear.edit

class RefreshAction(
    private val adapter: EditGearAdapter
) : Function0<Unit> {
    override fun invoke() {
        adapter.updateItems(adapter.gearItems)
    }
}
