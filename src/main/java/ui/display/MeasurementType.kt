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
    private val metric: Boolean,
    val unit: Unit
) : DisplayUnit {

    override fun isMetric(): Boolean = metric

    override fun getName(context: Context): String {
        // The measurement system comes from isMetric, so the same unit can print differently in
        // metric and imperial.
        return unit.getLabel(context, MeasurementSystemResolver.systemFor(metric))
    }

    override fun getValueLabelString(context: Context, number: Number, precision: Int): String {
        val measurement = Measurement(
            number,
            unit,
            MeasurementSystemResolver.systemFor(metric)
        )
        return measurement.formatWithRate(context, precision = precision)
    }

    /**
     * @return *true* se o objeto for igual ao atual.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasurementType) return false
        // Equality uses only isMetric and unit, the same two fields hashed below, which keeps
        // hashed collections consistent.
        if (metric != other.metric) return false
        return unit == other.unit
    }

    /**
     * @return o hash code do tipo de medida.
     */
    override fun hashCode(): Int {
        var result = metric.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    /**
     * @return string descritiva do tipo de medida.
     */
    override fun toString(): String {
        return "MeasurementType(isMetric=$metric, unit=$unit)"
    }

}
