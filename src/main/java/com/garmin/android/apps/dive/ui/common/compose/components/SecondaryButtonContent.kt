/*
 * Returns RowScope content that renders the label and icon through ButtonContent, resolving the
 * text style from buttonStyle each time the lambda composes.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

fun SecondaryButtonContent(
    label: String,
    icon: Painter,
    buttonStyle: ButtonStyle
): @Composable (RowScope.() -> Unit) {
    return {
        ButtonContent(
            text = label,
            painter = icon,
            style = buttonStyle.resolveTextStyle()
        )
    }
}
