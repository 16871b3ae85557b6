package formatters

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.roundToInt
import tsb.TsbSessionMonitor

/**
 * Labels the x axis of the transmitter stats chart: the value at index i is the diver with
 * antIds[i], shown by display name. An index outside the list, or a diver without a name, gets an
 * empty label.
 */
class XAxisFormatter : IAxisValueFormatter {
    var antIds: List<Long> = emptyList()

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        val antId = antIds.getOrNull(value.roundToInt()) ?: return ""
        return TsbSessionMonitor.getDiverDisplayName(antId).orEmpty()
    }
}
