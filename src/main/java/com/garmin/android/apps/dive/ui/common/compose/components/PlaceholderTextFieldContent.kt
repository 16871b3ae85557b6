/*
 * Builds a text field decoration that shows the placeholder, start-aligned and vertically centred,
 * while the text is empty.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import theme.GdsTheme

fun PlaceholderTextFieldContent(
    text: String,
    placeholder: String,
): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Box(contentAlignment = Alignment.CenterStart) {
        // Any non-empty text, even a single space, hides the placeholder. The inner field is
        // placed last so it draws on top.
        if (text.isEmpty()) {
            Text(
                text = placeholder,
                style = GdsTheme.placeholderTextStyle(),
            )
        }
        innerTextField()
    }
}
