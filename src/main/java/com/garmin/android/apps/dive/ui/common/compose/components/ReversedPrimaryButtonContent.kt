/*
 * Builds reversed primary button row content through ButtonContent; the text style is resolved
 * from buttonStyle only when the returned lambda composes.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

fun ReversedPrimaryButtonContent(
    text: String,
    icon: Painter,
    buttonStyle: ButtonStyle
): @Composable (RowScope.() -> Unit) = {
    ButtonContent(
        text = text,
        painter = icon,
        style = buttonStyle.resolveTextStyle()
    )
}
