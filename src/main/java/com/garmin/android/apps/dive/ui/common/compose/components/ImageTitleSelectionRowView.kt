/*
 * Draws a full-width row with an optional leading icon followed by a title that takes the
 * remaining width. The row is padded 16dp on all sides, can take focus, and merges its children's
 * semantics into one node, so accessibility reads it as a single item; the icon has no content
 * description and adds no label. The icon size is given in sp and converted to dp through the
 * current density, so it follows the font scale like text.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import typography.AppTypography
import theme.GdsTheme
import theme2.ThemeTextStyles

@Composable
fun ImageTitleSelectionRowView(
    modifier: Modifier = Modifier,
    title: String,
    style: TextStyle = ThemeTextStyles.defaultColor(
        AppTypography.e
    ),
    iconRes: Int = R.drawable.ic_mega_checkmark,
    iconTint: Color = GdsTheme.colors.action,
    iconSizeSp: Int = 32,
    showIcon: Boolean = true
) {
    // The semantics block is empty; it only sets mergeDescendants so the title is announced for
    // the whole focusable row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .focusable()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showIcon) {
            // At the default 32sp and a font scale of 1.0, the icon is 32dp, and it grows with
            // larger font settings.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(with(LocalDensity.current) { iconSizeSp.sp.toDp() }),
                tint = iconTint
            )
            // The gap sits inside the branch, so without an icon the title starts right at the
            // 16dp padding.
            Spacer(Modifier.width(16.dp))
        }

        // Weight 1f gives the title all width left after the icon and gap, so long titles wrap
        // instead of pushing the row wider.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = style
        )
    }
}
