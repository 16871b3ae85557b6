/*
 * Stores the holder's unitsField as customInput, reading it when invoked rather than when
 * constructed.
 */
package com.garmin.android.apps.dive.ui.gear.edit

class SetPendingUnitAction(
    private val adapter: EditGearAdapter,
    private val holder: EditGearAdapter.InlineUnitsFieldViewHolder
) : Function0<Unit> {
    override fun invoke() {
        adapter.customInput = holder.unitsField
    }
}
