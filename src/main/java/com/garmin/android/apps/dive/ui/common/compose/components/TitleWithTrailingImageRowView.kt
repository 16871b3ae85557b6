/*
 * Draws a full-width, focusable list row with a text column on the left and an optional icon at
 * the far end. The row merges its children's semantics, so accessibility services read the title,
 * subtitle and icon description as one item.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import theme2.ThemeTextStyles
import theme2.getColors
import typography.AppTypography

/**
 * Row with a title, an optional subtitle and an optional trailing icon, which defaults to the
 * chevron. A null color falls back to getColors().listRowBackground.
 */
@Composable
fun TitleWithTrailingImageRowView(
    modifier: Modifier,
    title: String,
    style: TextStyle = ThemeTextStyles.defaultColor(AppTypography.e),
    icon: Int? = R.drawable.ic_chevron_right,
    iconTint: Color = getColors().iconTint,
    iconSize: Int = 15,
    subtitle: String? = null,
    color: Color? = null,
    contentDescription: String? = null
) {
    // The caller's modifier comes first, so its own size or click modifiers apply before the fill,
    // background and 16dp padding. Padding comes after background, so the background also covers
    // the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = color ?: getColors().listRowBackground,
            )
            .padding(16.dp).focusable().semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1 gives the text column all the width left after the icon is measured. This
        // pushes the icon to the end even when the title is short.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = style
            )
            // The subtitle line is added only when a subtitle is given, and it always uses the
            // secondary text style instead of the caller's style.
            subtitle?.let {
                Text(
                    text = subtitle,
                    style = ThemeTextStyles.secondaryColor(AppTypography.g)
                )
            }
        }
        // Passing null for icon removes the trailing icon entirely. The size is given in sp and
        // converted to dp with the current density, so it scales with the user's font size; for
        // example, the default 15 becomes 15dp at font scale 1 and 19.5dp at 1.3.
        icon?.let {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = contentDescription,
                modifier = Modifier.size(with(LocalDensity.current) { (iconSize).sp.toDp() }),
                tint = iconTint
            )
        }
    }
}
