/*
 * Draws a section header as uppercase caption text, then renders the optional `content` directly
 * after it in the caller's layout.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.font.Typography
import theme.AppTheme

@Composable
fun renderHeader(text: String, content: (@Composable () -> Unit)?) {
    Text(
        text = text.uppercase(),
        modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 4.dp),
        style = AppTheme.textStyle(Typography.caption)
    )
    // A null `content` leaves only the header text.
    content?.invoke()
}
