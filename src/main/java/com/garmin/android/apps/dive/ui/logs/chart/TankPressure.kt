/*
 * A chart series for tank pressure that holds its sensor index pairs, display name and pressure
 * unit settings.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.PressureUnitType

data class TankPressure(
    val indexes: List<TankSensorIndexes>,
    val name: String,
    val tankPressureUnit: Gas.PressureUnit?,
    val tankPressureUnitType: PressureUnitType,
) : ChartSeries()
