/*
 * Supplies a default tab indicator: a bar that fills the width it is given, 2 dp tall unless told
 * otherwise, and coloured with the surrounding content colour unless a colour is passed.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TabRowDefaults {

    /** Default thickness of the tab indicator. */
    val height: Dp = 2.dp

    /**
     * Draws a full-width bar of the given [height] filled with [color].
     */
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        height: Dp = TabRowDefaults.height,
        color: Color = LocalContentColor.current
    ) {
        // The caller's modifier comes first, so any offset or width it sets limits what
        // fillMaxWidth fills, and background paints only those bounds.
        Box(
            modifier
                .fillMaxWidth()
                .height(height)
                .background(color)
        )
    }
}
