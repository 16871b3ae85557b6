/*
 * Renders a full-width row on the theme's row background with 16 dp padding. It holds an optional
 * icon, then a column with a title and an optional subtitle beneath it. The icon and subtitle are
 * left out entirely when their arguments are null. The caller's modifier comes first, ahead of the
 * width, background and padding.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpers.PairingHelper.Companion.spToDp
import theme.AppTheme
import theme2.defaultColor
import theme2.secondaryColor

@Composable
fun TitleSubtitleRow(
    modifier: Modifier,
    titleString: String,
    subtitleString: String? = null,
    iconRes: Int? = null,
    iconTint: Color = AppTheme.colors.defaultIcon,
    contentDescription: String? = null
) {
    val bgColor = AppTheme.colors.rowBackground
    // The background is applied before the padding, so the row color also fills the 16 dp inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(bgColor)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // spacedBy only adds gaps between children, so without an icon the title starts right
            // at the padding edge.
            if (iconRes != null) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(20.sp.spToDp()),
                    tint = iconTint
                )
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = titleString,
                    style = AppTheme.typography.title.defaultColor()
                )
                // A null subtitle leaves only the title, but an empty string still adds an empty
                // Text under it.
                if (subtitleString != null) {
                    Text(
                        text = subtitleString,
                        style = AppTheme.typography.subtitle.secondaryColor()
                    )
                }
            }
        }
    }
}
