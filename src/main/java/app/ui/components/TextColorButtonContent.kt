package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Content of a text color button: the optional [content] followed by the centered [text];
 * the text color is faded to half alpha when not [enabled].
 */
fun TextColorButtonContent(
    content: (@Composable () -> Unit)?,
    enabled: Boolean,
    color: Color,
    textStyle: TextStyle,
    text: String
): @Composable RowScope.() -> Unit = {
    content?.invoke()
    val textColor = if (enabled) color else color.copy(alpha = 0.5f)
    Text(
        text = text,
        style = textStyle.copy(color = textColor),
        textAlign = TextAlign.Center
    )
}
