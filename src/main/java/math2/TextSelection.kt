package math2

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import theme2.MultiThemeColors

/**
 * Selection colours of the current theme: the handles in the cursor colour, the selected text
 * behind a translucent band of the same colour so that it stays readable.
 */
@Composable
@ReadOnlyComposable
fun textSelectionColors(): TextSelectionColors {
    val cursor = MultiThemeColors.current.cursor
    return TextSelectionColors(handleColor = cursor, backgroundColor = cursor.copy(alpha = 0.4f))
}
