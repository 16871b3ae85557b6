/*
 * Wraps a section footer and, when invoked as a composable inside a lazy list item, draws its
 * footer text as a single Text. The text has 16 dp horizontal and 4 dp vertical padding and uses
 * the theme's body style.
 */
package app.logs.stats

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme2.ThemeTextStyles
import typography.AppTypography

internal class StatsRowContent(
    private val itemContent: SectionFooterContainer
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Text(
            text = itemContent.sectionFooter,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            style = ThemeTextStyles.textStyle(AppTypography.body)
        )
    }
}
