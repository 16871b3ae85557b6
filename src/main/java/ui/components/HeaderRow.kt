package ui.components

import theme2.ThemeTextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import locale.currentLocale
import typography.AppTypography
import theme2.getColors
import theme2.secondaryColor

/**
 * Full-width header row that shows the text in upper case.
 *
 * @param text The header text.
 * @param modifier The Modifier to be applied to the row.
 * @param enabled Not used by the row.
 */
@Composable
fun HeaderRow(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier
            .background(getColors().b)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = text.uppercase(currentLocale()),
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp, top = 22.dp, bottom = 4.dp)
                .semantics {
                    // Marks the text as a heading so screen readers can jump between sections.
                    heading()
                },
            style = ThemeTextStyles.secondaryColor(
                style = AppTypography.h
            ),
        )
    }
}
