@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripple theme of the filled buttons: one colour, [tint] (a packed Compose colour), is both the
 * ripple colour and the basis for its alpha. The alpha follows the system dark-theme setting, not
 * any app-level theme choice.
 */
class ColoredRippleTheme(private val tint: Long) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color(tint.toULong())

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(Color(tint.toULong()), !isSystemInDarkTheme())

    /**
     * The same colour and alpha for Material 3 components, which read LocalRippleConfiguration
     * rather than LocalRippleTheme.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun configuration(): RippleConfiguration = RippleConfiguration(defaultColor(), rippleAlpha())
}
