/*
 * Handles input and layout events for dive editing fields. kind decides how the incoming object is
 * read and which of the two shared states gets written. Kind 0 normalizes typed digits, kind 1
 * caps free text, kind 2 flags text overflow and kind 3 clamps a measured width. The callback
 * keeps nothing itself; every result goes into state or focusState.
 */
package app.dive.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import java.text.NumberFormat
import java.text.ParsePosition

class EditDiveInputCallback(private val state: MutableState<Any?>, private val focusState: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Keeping nine characters limits the number to nine digits. Blank input clears
                // state and leaves focusState alone. With grouping off, "0042x" parses to 42 and
                // is stored as "42". Text with no leading digit keeps the old value but still sets
                // focusState.
                val str = (obj as String).take(9)
                if (str.isBlank()) {
                    this.state.value = null
                } else {
                    val integerInstance = NumberFormat.getIntegerInstance()
                    integerInstance.setGroupingUsed(false)
                    // Yields null instead of throwing when the text has no leading number
                    val number = integerInstance.parse(str, ParsePosition(0))
                    if (number != null) {
                        this.state.value = integerInstance.format(number)
                    }
                    this.focusState.value = true
                }
                return Unit
            }
            1 -> {
                val textFieldValue = obj as TextFieldValue
                // The same truncated text goes to state as a plain String and to focusState as a
                // TextFieldValue copy that keeps the other fields.
                val truncatedText = textFieldValue.text.take(300)
                this.state.value = truncatedText
                this.focusState.value = textFieldValue.copy(text = truncatedText)
                return Unit
            }
            2 -> {
                val textLayoutResult = obj as TextLayoutResult
                // This branch only ever sets focusState to true and never resets it. state must
                // hold a Boolean or the cast throws.
                if (!(this.state.value as Boolean) && textLayoutResult.hasVisualOverflow) {
                    this.focusState.value = true
                }
                return Unit
            }
            else -> {
                val layoutCoordinates = obj as LayoutCoordinates
                // The result is the larger of the measured width and the current focusState,
                // capped at state. Example: with state 200 and focusState 120, width 150 gives 150
                // and width 250 gives 200.
                this.focusState.value = Math.min((this.state.value as Number).toInt(), Math.max(layoutCoordinates.size.width, (this.focusState.value as Number).toInt()))
                return Unit
            }
        }
    }
}
