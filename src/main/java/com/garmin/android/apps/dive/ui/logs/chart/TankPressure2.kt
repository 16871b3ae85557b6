package com.garmin.android.apps.dive.ui.logs.chart

data class TankPressure2(val tankIndex: TankSensorIndexes) : DiveMetric() {
    /**
     * The reported name is TankPressure, not TankPressure2.
     */
    override fun toString(): String = "TankPressure(tankIndex=$tankIndex)"
}
