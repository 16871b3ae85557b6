/*
 * Returns a composable lambda for a full-width row padded 16dp on every side. On the left is a
 * column with a title and an optional subtitle. On the right is an optional chevron icon.
 * Arrangement.SpaceBetween pushes the icon to the far end of the row. The row aligns its children
 * to the top, but the icon overrides that with Alignment.CenterVertically, so it sits midway down
 * a two-line text block.
 */
package app.readiness2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppTheme
import theme.TextStyleProvider

// Row content: title with an optional subtitle, and an optional trailing icon centered vertically.
fun ReadinessLinkRow(title: String, subtitle: String?, showIcon: Boolean): @Composable () -> Unit = {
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
            // A null subtitle emits no second Text at all, so the row shrinks to the title's
            // height rather than keeping an empty line.
            subtitle?.let {
                androidx.compose.material3.Text(
                    text = it,
                    style = TextStyleProvider.secondaryTextStyle(AppTheme.typography.subtitle)
                )
            }
        }
        // When showIcon is false the column is the row's only child, and SpaceBetween then leaves
        // it at the start edge.
        if (showIcon) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = stringResource(R.string.link_category),
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = AppTheme.colors.iconTint
            )
        }
    }
}
