package app.tsb.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme2.ThemeTextStyles

/**
 * Renders the entry of [items] at the given index as a bullet row.
 * [variant] only tells the call sites apart; both render the same row.
 */
class BulletRowItem(
    val items: List<String>,
    val variant: Int,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index is outside items, so callers must pass an
        // index below items.size.
        val s = items[index]
        // Top alignment keeps the bullet beside the first line when the text wraps onto several
        // lines.
        Row(modifier = Modifier.padding(start = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text("•", style = ThemeTextStyles.secondaryColor(AppTheme.typography.body))
            Spacer(modifier = Modifier.width(8.dp))
            Text(s, style = ThemeTextStyles.secondaryColor(AppTheme.typography.body))
        }
    }
}
