package com.garmin.util

import com.garmin.android.apps.dive.R

object Units {

    /**
     * All length units we support.
     */
    @Suppress("MagicNumber")
    enum class LengthUnit(
            private val isMetric: Boolean,
            private val downMultiplier: Double,
            private val upMultiplier: Double,
            private val otherMeasuringSystemConversionMultiplier: Double,
            private val unitResId: Int,
            private val pluralUnitResId: Int = 0) {
        /**
         * Metric chain from the next larger unit: km to m 1000, m to cm 100, cm to mm 10. The
         * largest unit has 1.0 both ways.
         */
        MILLIMETER(true, 10.0, .1, 3.93701e-2, R.string.lbl_mm),
        CENTIMETER(true, 100.0, .01, 3.93701e-1, R.string.lbl_cm),
        METER(true, 1000.0, .001, 3.93701e1, R.string.lbl_meter, R.string.common_meters_string),
        KILOMETER(true, 1.0, 1.0, 3.93701e4, R.string.lbl_km),
        /**
         * Imperial chain: mile to yard 1760, yard to foot 3, foot to inch 12; up multipliers are
         * the reciprocals.
         */
        INCH(false, 12.0, 1.0 / 12, 2.54e1, R.string.lbl_inch),
        FOOT(false, 3.0, 1.0 / 3, 3.048e2, R.string.lbl_foot),
        YARD(false, 1760.0, 1.0 / 1760, 9.144e2, R.string.lbl_yard, R.string.common_yards_string),
        MILE(false, 1.0, 1.0, 1.609344e6, R.string.lbl_mile);

        companion object

        /**
         * When converting from a value of the next greater unit to a value of this unit, multiply by
         * this multiplier.
         */
        fun getDownMultiplier(): Double {
            return downMultiplier
        }

        /**
         * When converting from a value of this unit to a value of the next greater unit, multiply by
         * this multiplier. This value should be 1 / [LengthUnit.getDownMultiplier].
         */
        fun getUpMultiplier(): Double {
            return upMultiplier
        }

        /**
         * @return true if this is a metric unit.
         */
        fun isMetric(): Boolean {
            return isMetric
        }

        /**
         * Multiplier to take me to a metric unit (from imperial) or from metric to imperial.
         */
        fun getOtherMeasuringSystemConversionMultiplier(): Double {
            // Metric units convert to inches (1 m = 39.3701 in) and imperial units to millimetres
            // (1 in = 25.4 mm), whatever this unit is.
            return otherMeasuringSystemConversionMultiplier
        }
    }
}
