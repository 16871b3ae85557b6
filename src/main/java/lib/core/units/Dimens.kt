package lib.core.units

import android.content.res.Resources
import com.garmin.util.Units.LengthUnit
import kotlin.math.roundToInt

/**
 * Unit conversion factors and helpers for lengths and screen sizes.
 */
object Dimens {
    const val LITERS_PER_CUBIC_FOOT = 28.316846592
    const val PSI_PER_BAR = 14.503773773
    const val KM_PER_MILE = 1.609344
    const val LB_PER_KG = 2.204622622
    const val CM_PER_INCH = 2.54

    /**
     * Converts [value] from one length unit to another. Between the systems the value goes
     * through inches (from metric) or millimetres (from imperial); within a system it walks the
     * chain of units, e.g. 2 m gives 2 * 39.3701 in, and then / 12 gives 6.56 ft.
     */
    fun convert(value: Double, from: LengthUnit, to: LengthUnit): Double {
        var result = value
        var unit = from
        if (from.isMetric() != to.isMetric()) {
            result *= from.getOtherMeasuringSystemConversionMultiplier()
            unit = if (from.isMetric()) LengthUnit.INCH else LengthUnit.MILLIMETER
        }
        // Units are declared from the smallest to the largest within each system.
        val units = LengthUnit.entries
        if (unit.ordinal < to.ordinal) {
            for (i in unit.ordinal until to.ordinal) {
                result *= units[i].getUpMultiplier()
            }
        } else {
            for (i in unit.ordinal - 1 downTo to.ordinal) {
                result *= units[i].getDownMultiplier()
            }
        }
        return result
    }

    fun inchesToCentimeters(inches: Float): Float = inches * CM_PER_INCH.toFloat()

    /**
     * Density-independent pixels to screen pixels, rounded.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
