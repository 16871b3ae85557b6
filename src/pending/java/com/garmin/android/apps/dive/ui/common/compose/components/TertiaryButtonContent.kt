/*
 * Returns RowScope content for a tertiary button that passes the label, icon, alignment and icon
 * spacing to buttonContent.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

fun TertiaryButtonContent(
    label: String,
    icon: Painter,
    textStyle: TextStyle?,
    buttonStyle: ButtonStyle,
    verticalAlignment: Alignment.Vertical,
    iconSpacing: Int
): @Composable (RowScope.() -> Unit) {
    return {
        // An explicit textStyle wins; only when it is null does the style come from buttonStyle,
        // resolved at composition time.
        val resolvedTextStyle = textStyle ?: buttonStyle.resolveTextStyle()
        buttonContent(
            text = label,
            icon = icon,
            textStyle = resolvedTextStyle,
            verticalAlignment = verticalAlignment,
            iconSpacing = iconSpacing
        )
    }
}
