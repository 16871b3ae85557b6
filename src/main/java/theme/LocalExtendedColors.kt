package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The colours of a dropdown menu. */
class MenuColors(private val container: Color) {
    fun containerColor(): Color = container
}

/** Colours beyond the palette's named ones, built from the current theme's palette. */
class ThemeExtendedColors(private val menu: MenuColors) {
    fun menu(): MenuColors = menu
}

/** The extended colours of the theme around the composition; menus sit on the surface colour. */
object LocalExtendedColors {
    val current: ThemeExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = ThemeExtendedColors(MenuColors(GdsTheme.colors.surface))
}
