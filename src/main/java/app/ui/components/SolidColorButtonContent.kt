package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Content of a solid color button: the optional [content] followed by the centered [text]
 * drawn in [textStyle] with [color].
 */
fun SolidColorButtonContent(
    color: Color,
    textStyle: TextStyle,
    content: (@Composable () -> Unit)?,
    text: String
): @Composable RowScope.() -> Unit = {
    content?.invoke()
    Text(
        text = text,
        style = textStyle.copy(color = color),
        textAlign = TextAlign.Center
    )
}
