@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import theme2.GdsKt

@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class AppRippleTheme private constructor() : RippleTheme {
    /**
     * The ripple color is always the theme palette's color1.
     */
    @Composable
    override fun defaultColor(): Color = Color(GdsKt.getColors(currentComposer, 0).getColor1().toULong())

    /**
     * Alpha is always derived for black content, so only the light or dark flag changes the
     * result; light is the inverse of the system dark-theme setting.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(Color.Black, !isSystemInDarkTheme())

    companion object {
        @JvmField
        val instance = AppRippleTheme()
    }
}
