package app.passcode.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/**
 * Each overflowing layout scales again: 16sp at 0.9 gives 14.4sp, then 12.96sp. A scale of 1 or
 * more never converges.
 */
class OverflowScaleListener(
    private val scale: Double,
    private val textStyleState: MutableState<TextStyle>,
    private val overflowState: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {

    // Shrinks font size and line height while the text overflows; once it fits, marks it ready to draw.
    override fun invoke(textLayoutResult: TextLayoutResult) {
        if (textLayoutResult.hasVisualOverflow) {
            textStyleState.value = textStyleState.value.copy(
                lineHeight = textStyleState.value.lineHeight * scale,
                fontSize = textStyleState.value.fontSize * scale,
            )
        } else {
            // True here means the text fits.
            overflowState.value = true
        }
    }

}
