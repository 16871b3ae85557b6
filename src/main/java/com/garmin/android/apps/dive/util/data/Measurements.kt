package com.garmin.android.apps.dive.util.data

import android.content.Context
import com.garmin.android.apps.dive.R
import app.dive.util3.ValueFormatter
import app.measurement.MeasurementSystemResolver
import app.preferences.PreferencesUtil
import lib.core.units.Dimens
import com.garmin.util.Units.LengthUnit
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Utility for working with measurements.
 */
object Measurements {

    enum class Unit {
        Depth,
        Temperature,
        Volume,
        Pressure,
        PO2, // always shown in metric
        Speed,
        Mass,
        Distance,

        LengthInCm,
        LengthFtM,
        LengthYdM,
        ;

        /**
         * @param withPerLabel true if the label is per-minute
         */
        fun getLabel(context: Context, measurementSystem: MeasurementSystem = getMeasurementSystem(), withPerLabel: Boolean = false) : String {
            val isMetric = usesMetric(measurementSystem)
            val labelID = when (this) {
                // Depth and LengthFtM share the meter and foot labels.
                Depth, LengthFtM -> if (isMetric) R.string.lbl_meter else R.string.lbl_foot
                Temperature -> if (isMetric) R.string.lbl_celsius else R.string.lbl_fahrenheit
                Volume -> if (isMetric) R.string.lbl_liter else R.string.lbl_cubic_foot
                Pressure, PO2 -> if (isMetric) R.string.lbl_bar else R.string.lbl_psi
                Speed -> if (isMetric) R.string.lbl_kmh else R.string.lbl_mph
                Mass -> if (isMetric) R.string.lbl_kg else R.string.lbl_lb
                Distance -> if (isMetric) R.string.lbl_km else R.string.lbl_miles
                LengthInCm -> if (isMetric) R.string.lbl_cm else R.string.lbl_inch
                LengthYdM -> if (isMetric) R.string.lbl_meter else R.string.lbl_yard
            }

            return context.getString(labelID).let { label ->
                if (withPerLabel) {
                    // Only the per-minute form is produced here; per-second labels come from
                    // formatWithRate.
                    context.getString(R.string.placeholder_minute_rate, label)
                } else {
                    label
                }
            }
        }

        /**
         * Formats a value of this unit without a suffix.
         *
         * @param number the value that needs formatting
         * @param withPerLabel true if the label is per-minute
         * @param fractionDigits the number of fractional digits to use. if null, the default number is used.
         * @return The formatted value or the no-value string if number is null
         */
        fun formatValue(context: Context, number: Number?, withPerLabel: Boolean, fractionDigits: Int?): String {
            return if (number == null) {
                context.getString(R.string.no_value)
            } else {
                val digits = fractionDigits ?: decimalPlaces(withPerLabel)
                ValueFormatter.formatNumber(context, number, digits, false)
            }
        }

        /**
         * The default number of fractional digits for this unit.
         */
        fun decimalPlaces(withPerLabel: Boolean): Int = when (this) {
            // Depth precision follows the stored preference, not the measurement's own
            // system.
            Depth -> if (getMeasurementSystem() == MeasurementSystem.Metric) 1 else 0
            Temperature, Volume, PO2, Distance, LengthInCm, LengthFtM, LengthYdM -> 1
            // These get one decimal only when shown as a rate, e.g. 0.5 bar/min, and whole
            // numbers otherwise.
            Pressure, Speed, Mass -> if (withPerLabel) 1 else 0
        }

        /**
         * @return true if metric should be used given a [measurementSystem]. This will also check if the unit is overriding the system to use metric
         * all the time.
         */
        fun usesMetric(measurementSystem: MeasurementSystem) : Boolean {
            // Temperature in UK statute is shown in Celsius
            return if (this == Temperature) {
                // In UK statute, temperature stays Celsius while other units are imperial.
                measurementSystem == MeasurementSystem.Metric || measurementSystem == MeasurementSystem.StatuteUK
            } else {
                // setpoint pressure is always metric
                this == PO2 || measurementSystem == MeasurementSystem.Metric
            }
        }

        fun toImperial(number: Number) : Number {
            return when (this) {
                Depth, LengthFtM -> Dimens.convert(number.toDouble(), LengthUnit.METER, LengthUnit.FOOT)
                // A NaN reading stays NaN. Example: 20 °C gives 20 * 9 / 5 + 32 = 68 °F.
                Temperature -> if (number.toDouble().isNaN()) { Double.NaN } else { number.toDouble() * 9 / 5 + 32 }
                Volume -> number.toDouble() / Dimens.LITERS_PER_CUBIC_FOOT
                LengthYdM -> Dimens.convert(number.toDouble(), LengthUnit.METER, LengthUnit.YARD)
                Pressure, PO2 -> number.toDouble() * Dimens.PSI_PER_BAR
                Speed, Distance -> number.toDouble() / Dimens.KM_PER_MILE
                Mass -> number.toDouble() * Dimens.LB_PER_KG
                // Returns a Float here, while every other unit returns a Double.
                LengthInCm -> (number.toDouble()  / Dimens.CM_PER_INCH).toFloat()
            }
        }

        fun toMetric(number: Number) : Number {
            return when (this) {
                Depth, LengthFtM -> Dimens.convert(number.toDouble(), LengthUnit.FOOT, LengthUnit.METER)
                // Example: 68 °F gives (68 - 32) * 5 / 9 = 20 °C.
                Temperature -> if (number.toDouble().isNaN()) { Double.NaN } else { (number.toDouble() - 32) * 5 / 9 }
                Volume -> number.toDouble() * Dimens.LITERS_PER_CUBIC_FOOT
                LengthYdM -> Dimens.convert(number.toDouble(), LengthUnit.YARD, LengthUnit.METER)
                Pressure, PO2 -> number.toDouble() / Dimens.PSI_PER_BAR
                Speed, Distance -> number.toDouble() * Dimens.KM_PER_MILE
                Mass -> number.toDouble() / Dimens.LB_PER_KG
                // Converts through Float, so the result carries Float precision.
                LengthInCm -> Dimens.inchesToCentimeters(number.toFloat())
            }
        }

        /**
         * The unit's label alone, as a per-second or per-minute rate when [rate] is given
         * (e.g. "m/s").
         */
        fun formatUnit(context: Context, measurementSystem: MeasurementSystem = getMeasurementSystem(), rate: Rate? = null): String {
            val label = getLabel(context, measurementSystem)
            return when (rate) {
                null -> label
                Rate.Seconds -> context.getString(R.string.placeholder_second_rate, label)
                Rate.Minutes -> context.getString(R.string.placeholder_minute_rate, label)
            }
        }

        /**
         * True when this unit is shown in metric under the user's measurement system.
         */
        fun isMetric(): Boolean = isMetric(this)

        companion object {
            /**
             * True when [unit] is shown in metric under the user's measurement system.
             */
            @JvmStatic
            fun isMetric(unit: Unit): Boolean = unit.usesMetric(getMeasurementSystem())
        }

    }

    /**
     * Chooses the per-second or per-minute suffix in formatWithRate.
     */
    enum class Rate {
        Seconds,
        Minutes,
    }

    /**
     * Measurement Class. This class wraps a value with various unit types.
     * Note that the value type is not constrained to a floating value.
     */
    open class Measurement(val value: Number, val unit: Unit, val measurementSystem: MeasurementSystem) {

        /**
         * This depends on the unit as well as the system: a Temperature in StatuteUK, or any
         * PO2, counts as metric.
         */
        val metric = unit.usesMetric(measurementSystem)

        /**
         * @param withPerLabel true if the value is formatted as a per-minute rate
         * @param fractionDigits the number of fractional digits to use. if null, the default number is used.
         * @return a formatted value without a suffix (e.g. "11.7")
         */
        fun format(context: Context, withPerLabel: Boolean = false, fractionDigits: Int? = null): String {
            return unit.formatValue(context, value, withPerLabel, fractionDigits)
        }

        /**
         * @param useMetric true if the measurement should be in the metric system
         * @return Measurement in the chosen system. null means the user's preferred system
         */
        fun toMetricOrStatute(useMetric: Boolean?): Measurement {
            // A null flag defers to the stored preference instead of forcing either system.
            return if (useMetric != null) {
                if (useMetric) {
                    toMetric()
                } else if (!metric) {
                    // already not metric
                    this
                } else {
                    // The result is tagged Statute, whatever the original system was.
                    convertTo(MeasurementSystem.Statute)
                }
            } else {
                toPreferredSystem()
            }
        }

        fun convertTo(system: MeasurementSystem) : Measurement {
            val isInMetric = metric
            val toMetric = unit.usesMetric(system)
            // Units only convert when metric use differs between the two systems. PO2
            // never converts, and Temperature keeps its value between Metric and StatuteUK because
            // both count as metric for it.
            val newValue = if (isInMetric && !toMetric) {
                unit.toImperial(value)
            } else if (!isInMetric && toMetric) {
                unit.toMetric(value)
            } else {
                value
            }
            return Measurement(newValue, unit, system)
        }

        /**
         * Returns this instance when already metric, so the result keeps the original system, e.g.
         * StatuteUK for Temperature.
         */
        fun toMetric() : Measurement = if (metric) this else Measurement(unit.toMetric(value), unit, MeasurementSystem.Metric)

        /**
         * Get this measurement in the user preference defined system
         */
        fun toPreferredSystem() : Measurement = convertTo(getMeasurementSystem())

        /**
         * Returns this measurement value rounded to an Int
         */
        val intValue: Int
            get() = value.toFloat().roundToInt()

        /**
         * @param rate - Format this unit as a rate (e.g. meters per second) if not null. (Default: null = no rate in suffix)
         * @param fractionDigits the number of fractional digits to use. if null, the default number is used.
         * @return A formatted quantity of this measurement (e.g. "1.2 m/s")
         */
        fun formatWithRate(context: Context, rate: Rate? = null, fractionDigits: Int? = null): String {
            val isMetric = unit.usesMetric(measurementSystem)
            // Any rate, including Seconds, counts as a per-label for the digit count, so Pressure,
            // Speed and Mass get one decimal.
            val formattedValue = unit.formatValue(context, value, rate != null, fractionDigits)

            // Must list every Unit so that the when stays exhaustive; the metric check matches
            // getLabel.
            val template = when (unit) {
                Unit.Depth, Unit.LengthFtM -> if (isMetric) R.string.placeholder_meters else R.string.placeholder_feet
                Unit.Temperature -> if (isMetric) R.string.placeholder_celsius else R.string.placeholder_fahrenheit
                Unit.Volume -> if (isMetric) R.string.placeholder_liters else R.string.placeholder_cubic_feet
                Unit.Pressure, Unit.PO2 -> if (isMetric) R.string.placeholder_bar else R.string.placeholder_psi
                Unit.Speed -> if (isMetric) R.string.placeholder_kmh else R.string.placeholder_mph
                Unit.Mass -> if (isMetric) R.string.placeholder_kg else R.string.placeholder_lb
                Unit.Distance -> if (isMetric) R.string.placeholder_km else R.string.placeholder_miles
                Unit.LengthInCm -> if (isMetric) R.string.placeholder_cm else R.string.placeholder_in
                Unit.LengthYdM -> if (isMetric) R.string.placeholder_meters else R.string.placeholder_yards
            }.let {
                context.getString(it, formattedValue)
            }

            // The rate placeholder wraps the full unit text, e.g. "1.2 m" becomes a per-second
            // form of it.
            return when (rate) {
                null -> template
                Rate.Seconds -> context.getString(R.string.placeholder_second_rate, template)
                Rate.Minutes -> context.getString(R.string.placeholder_minute_rate, template)
            }
        }

        /**
         * Boxed values of different Number types never compare equal, so 5 and 5.0 differ. A
         * subclass instance equals a base Measurement with the same value, unit and system.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Measurement) {
                return value == other.value &&
                        unit == other.unit &&
                        measurementSystem == other.measurementSystem
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            // Uses the same three fields as equals, so equal measurements hash alike.
            return (value.hashCode() * 31 + unit.hashCode()) * 31 + measurementSystem.hashCode()
        }
    }

    class LengthFtMeasurement(value: Number, measurementSystem: MeasurementSystem) : Measurement(value, Unit.LengthFtM, measurementSystem)
    class LengthCmMeasurement(value: Number, measurementSystem: MeasurementSystem) : Measurement(value, Unit.LengthInCm, measurementSystem)
    class DepthMeasurement(value: Number, measurementSystem: MeasurementSystem) : Measurement(value, Unit.Depth, measurementSystem)
    /**
     * Temperature, Pressure and SetpointPressure default to the stored preference; the other units
     * need an explicit system.
     */
    class TemperatureMeasurement(value: Number, measurementSystem: MeasurementSystem = getMeasurementSystem()) : Measurement(value, Unit.Temperature, measurementSystem)
    class VolumeMeasurement(value: Number, measurementSystem: MeasurementSystem) : Measurement(value, Unit.Volume, measurementSystem)
    class PressureMeasurement(value: Number, measurementSystem: MeasurementSystem = getMeasurementSystem()) : Measurement(value, Unit.Pressure, measurementSystem)
    class SetpointPressureMeasurement(value: Number, measurementSystem: MeasurementSystem = getMeasurementSystem()) : Measurement(value, Unit.PO2, measurementSystem)
    class SpeedMeasurement(value: Number, measurementSystem: MeasurementSystem) : Measurement(value, Unit.Speed, measurementSystem)
    class MassMeasurement(value: Number, measurementSystem: MeasurementSystem) : Measurement(value, Unit.Mass, measurementSystem)
    class DistanceMeasurement(value: Number, measurementSystem: MeasurementSystem) : Measurement(value, Unit.Distance, measurementSystem)

    /**
     * The stored preference, or the locale's default when none matches.
     */
    @JvmStatic
    fun getMeasurementSystem(): MeasurementSystem {
        // A missing preference becomes an empty string, which matches no key, so the locale
        // default is used.
        val stored = PreferencesUtil.getStringPreference("measurementSystem", true) ?: ""
        return MeasurementSystem.values().firstOrNull { it.apiValue == stored }
            ?: MeasurementSystemResolver.resolveSystem(null)
    }

    @JvmStatic
    fun isMetric(): Boolean = getMeasurementSystem() == MeasurementSystem.Metric
}
