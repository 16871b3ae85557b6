/*
 * Returns a composable lambda for a full-width row padded 16dp, holding a single column with a
 * title and an optional subtitle below it. It matches the link row's layout except that it has no
 * trailing icon. Because the column is the row's only child, Arrangement.SpaceBetween places it at
 * the start edge.
 */
package app.readiness2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.TextStyleProvider

fun StandardTitleSubtitleRow(title: String, subtitle: String?): @Composable () -> Unit = {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.material3.Text(
                text = title,
                style = TextStyleProvider.defaultTextStyle(AppTheme.typography.title)
            )
            // A null subtitle skips the second Text entirely, leaving a single-line row with no
            // reserved space.
            subtitle?.let {
                androidx.compose.material3.Text(
                    text = it,
                    style = TextStyleProvider.secondaryTextStyle(AppTheme.typography.subtitle)
                )
            }
        }
    }
}
