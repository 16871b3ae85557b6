/*
 * Updates the row's selected state first, then passes the measurement for that same item to the
 * adapter's interaction handler through setMeasurement.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import com.garmin.android.apps.dive.util.data.Measurements

class MeasurementUpdateCallbackC(
    private val adapter: EditGearAdapter,
    private val item: EditGearItem
) : Function3<Measurements.Measurement, Boolean, Boolean, Unit> {
    override fun invoke(measurement: Measurements.Measurement, unit: Boolean, selected: Boolean) {
        adapter.setRowSelected(item, selected)
        adapter.interactionHandler.setMeasurement(item, measurement)
    }
}
