/*
 * Records a row's selected state, then calls setScooterSpeed; a null value sends null unit and
 * speed, otherwise the unit is cast to ScooterSpeedUnit and 5 becomes 5.0f.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit
import com.garmin.android.apps.dive.ui.common.DisplayUnit

class ScooterSpeedCallback(
    private val adapter: EditGearAdapter,
    private val item: EditGearItem
) : Function3<DisplayUnit?, Number?, Boolean, Unit> {
    override fun invoke(unit: DisplayUnit?, value: Number?, selected: Boolean) {
        adapter.setRowSelected(item, selected)
        adapter.interactionHandler.setScooterSpeed(
            value?.let { unit as ScooterSpeedUnit },
            value?.toFloat()
        )
    }
}
