/*
 * Formats NumberPicker indices as decimal labels with three fraction digits in the default locale.
 */
package app.fenvetix.edit

import android.widget.NumberPicker
import java.text.NumberFormat

class DistancePickerFormatter(
    private val owner: WaterTypeHolder,
    private val item: EditFenveTixAdapter
) :
    NumberPicker.Formatter {

    override fun format(i: Int): String {
        // Index 20 gives (1.0 + 1.0) * 1000 = 2000, which is shown as 2 with three decimals.
        val result = ((i * 0.05).toFloat() + 1.0f) * 1000f

        // values above 900 are shown divided by 1000
        val value = if (result > 900.0f) result / 1000f else result

        val nf = NumberFormat.getNumberInstance()
        nf.minimumFractionDigits = 3
        return nf.format(value.toDouble())
    }
}
