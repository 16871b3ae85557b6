/*
 * Draws a fixed 40dp circle with a thin outline and centred text, used as the leading badge of a
 * gas row. The text uses headline3 styling in the primary text colour. Its size comes from the
 * label typography and is kept independent of the user's font scale, so it fits the fixed circle.
 */
package app.pelsalin.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.font.Typography
import theme.AppTheme
import typography.AppTypography

@Composable
internal fun GasIndexLabel(text: String) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .border(1.dp, AppTheme.colors.outline, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Font size that ignores the system font scale
        val fontSize = (AppTypography.label.fontSize.value / LocalDensity.current.fontScale).sp
        Text(
            text = text,
            fontSize = fontSize,
            style = Typography.headline3.copy(
                color = AppTheme.colors.textPrimary,
            ),
        )
    }
}
