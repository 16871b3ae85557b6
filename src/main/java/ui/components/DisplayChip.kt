/*
 * Draws a text label as a small chip. The modifier clips to 4 dp rounded corners before painting
 * the secondarySurface background, so the fill follows the rounded shape. Padding is applied last,
 * so it insets the text inside that fill.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import typography.AppTypography
import theme2.defaultColor
import theme2.getColors

@Composable
internal fun DisplayChip(
    text: String,
) {
    Text(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(getColors().secondarySurface)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        text = text,
        style = AppTypography.i.defaultColor(),
    )
}
