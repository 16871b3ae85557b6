package com.garmin.android.apps.dive.ui.logs.chart

data class TankPressureMetric(val tankIndex: TankSensorIndexes) : DiveMetric() {
    /**
     * The reported name is TankPressure, not TankPressureMetric.
     */
    override fun toString(): String = "TankPressure(tankIndex=$tankIndex)"
}
