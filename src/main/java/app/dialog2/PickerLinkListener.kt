/*
 * Installed in pairs, one on each picker, so that a change on either picker can adjust the other.
 */
package app.dialog2

import android.widget.NumberPicker

/**
 * Adjusts the linked picker so that the combined minutes and seconds value stays within range.
 */
class PickerLinkListener(private val linkedPicker: NumberPicker, private val mode: Int) : NumberPicker.OnValueChangeListener {
    /**
     * With mode 0, a move of this picker to 5 sets the linked picker to 0, and a move to 0 raises
     * a linked value below 50 to 50. Any other mode lowers a linked 5 to 4 when this value rises
     * above 0, and raises a linked 0 to 1 when this value drops below 50. For example, 5 and 00
     * with the second picker moved to 10 gives 4 and 10.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (mode) {
            0 -> {
                if (newVal == 5) {
                    linkedPicker.setValue(0)
                } else if ((newVal == 0) && (linkedPicker.value < 50 )) {
                    linkedPicker.value = 50
                }
            }
            else -> {
                if ((newVal > 0 ) && (linkedPicker.value == 5)) {
                    linkedPicker.value = 4
                } else if ((newVal < 50) && (linkedPicker.value == 0)) {
                    linkedPicker.setValue(1)
                }
            }
        }
    }
}
