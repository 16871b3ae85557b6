package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * The content for [TextButton]: its text, icon and text style laid out in the button's row.
 */
@Composable
internal fun RowScope.TextButtonContent(
    text: String,
    icon: Painter?,
    textStyle: TextStyle,
    flags: Int,
) {
    // The icon is passed as the trailing icon, so it is drawn after the text in the row.
    buttonContent(
        text = text,
        trailingIcon = icon,
        textStyle = textStyle,
        flags = flags,
    )
}
