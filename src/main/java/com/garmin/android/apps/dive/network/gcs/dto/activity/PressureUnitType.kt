package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.util.data.Measurements
import app.measurement.Measurement
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements.Unit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PressureUnitType {
    @SerialName("STANDARD")
    Standard,
    @SerialName("MIXED")
    Mixed;

    /**
     * Standard follows the gas's own unit and gives null when none is passed; Mixed ignores the
     * argument and uses the device-wide metric setting.
     */
    fun isMetric(pressureUnit: Gas.PressureUnit?): Boolean? {
        return when (this) {
            Standard -> pressureUnit?.isMetric
            Mixed ->
                Measurements.isMetric()
        }
    }

    /**
     * @param pressureUnit the current selected [Gas.PressureUnit]
     * @param value         the pressure value
     * @return the converted value based on the unit of measure if needed
     */
    fun convertedValue(pressureUnit: Gas.PressureUnit?, value: Float): Float
    {
        // this conversion is only needed in the single case when the gear item has pressure unit as psi but pressure unit type as MIXED
        var convertedValue = value
        // Only a Psi value on a Mixed item is converted; every other combination returns value
        // unchanged.
        if (pressureUnit == Gas.PressureUnit.Psi && this == Mixed) {
            var number: Number = value
            val unit = Unit.Pressure
            val isStatuteBase = unit.usesMetric(MeasurementSystem.Statute)
            val isMetricBase = unit.usesMetric(MeasurementSystem.Metric)
            // Converts from statute to metric as Measurement.convertTo does; if both systems or
            // neither use metric, the number is used as is.
            if (isStatuteBase && !isMetricBase) {
                number = unit.toImperial(number)
            } else if (!isStatuteBase && isMetricBase) {
                number = unit.toMetric(number)
            }
            // The number is then read back as a metric measurement's number.
            convertedValue = Measurement(number, unit, MeasurementSystem.Metric)
                .number.toFloat()
        }
        return convertedValue
    }
}
