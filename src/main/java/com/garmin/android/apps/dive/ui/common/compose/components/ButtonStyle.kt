/*
 * Maps each button style to its inner padding and text style, so a button reads both layout values
 * from one enum constant.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.AppTheme

enum class ButtonStyle {
    Large,
    Utility;

    /**
     * Large pads 16dp on every side, while Utility keeps 16dp horizontally but only 8dp
     * vertically, making a shorter button.
     */
    fun resolvePadding(): PaddingValues {
        return when (this) {
            ButtonStyle.Large -> {
                PaddingValues(16.dp)
            }

            ButtonStyle.Utility -> {
                PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            }
        }
    }

    fun resolveTextStyle(): TextStyle {
        return when (this) {
            ButtonStyle.Large -> {
                AppTheme.typography.button
            }

            ButtonStyle.Utility -> {
                AppTheme.typography.textButton
            }
        }
    }
}
