/*
 * Wraps composable content in a Box painted with the theme's background colour and aligned
 * top-start, so each screen using it gets the same backdrop behind its content.
 */
package com.garmin.android.apps.dive.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme2.getColors

class BaseLayoutContent(private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.background(getColors().backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
