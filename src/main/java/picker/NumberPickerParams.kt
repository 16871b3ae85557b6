/*
 * Holds the settings for a number picker: title, range, optional initial value, unit label and
 * display formatter, with value equality over all six fields.
 */
package picker

import android.widget.NumberPicker

class NumberPickerParams(
        val title: String,
        val minValue: Int = 0, // Baseline.
        val maxValue: Int,
        val initialValue: Int?,
        val unitLabel: String? = null, // Optional unit label.
        val formatter: NumberPicker.Formatter? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumberPickerParams) return false

        if (title != other.title) return false
        if (minValue != other.minValue) return false
        if (maxValue != other.maxValue) return false
        if (initialValue != other.initialValue) return false
        if (unitLabel != other.unitLabel) return false
        if (formatter != other.formatter) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier; a null initialValue hashes as 0, the same
     * as an initial value of 0, but equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + minValue
        result = 31 * result + maxValue
        result = 31 * result + (initialValue ?: 0)
        result = 31 * result + (unitLabel?.hashCode() ?: 0)
        result = 31 * result + (formatter?.hashCode() ?: 0)
        return result
    }

    /**
     * The formatter field is printed under the label customFormatter.
     */
    override fun toString(): String {
        return "Params(" +
                "title=$title, " +
                "minValue=$minValue, " +
                "maxValue=$maxValue, " +
                "initialValue=$initialValue, " +
                "unitLabel=$unitLabel, " +
                "customFormatter=$formatter)"
    }
}
