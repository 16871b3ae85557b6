package ui.display

import android.content.Context
import app.measurement.Measurement
import app.measurement.MeasurementSystemResolver
import com.garmin.android.apps.dive.ui.common.DisplayUnit
import com.garmin.android.apps.dive.util.data.Measurements.Unit

/**
 * Tipo de medida renderizada em unidades, métrica ou imperial.
 */
class MeasurementType(
    override val isMetric: Boolean,
    val unit: Unit
) : DisplayUnit {

    override fun getName(context: Context): String {
        // The measurement system comes from isMetric, so the same unit can print differently in
        // metric and imperial.
        return unit.toString(context, MeasurementSystemResolver.systemFor(isMetric))
    }

    override fun getValueLabelString(context: Context?, number: Number, precision: Int): String {
        val measurement = Measurement(
            number,
            unit,
            MeasurementSystemResolver.systemFor(isMetric)
        )
        // The precision argument is passed on as the rate unit of the formatted value.
        return measurement.formatWithRate(context, rateUnit = precision)
    }

    /**
     * @return *true* se o objeto for igual ao atual.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasurementType) return false
        // Equality uses only isMetric and unit, the same two fields hashed below, which keeps
        // hashed collections consistent.
        if (isMetric != other.isMetric) return false
        return unit == other.unit
    }

    /**
     * @return o hash code do tipo de medida.
     */
    override fun hashCode(): Int {
        var result = isMetric.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    /**
     * @return string descritiva do tipo de medida.
     */
    override fun toString(): String {
        return "MeasurementType(isMetric=$isMetric, unit=$unit)"
    }

}
