package app.util7

import app.ui.compose.ColorPalette
import theme.DarkGdsPalette
import theme.GdsPalette
import theme.LightGdsPalette

/** The ten-colour palette of the light theme, a new instance on each call. */
fun createColorPalette(): ColorPalette = paletteOf(LightGdsPalette)

/** The ten-colour palette of the dark theme, a new instance on each call. */
fun createDarkColorPalette(): ColorPalette = paletteOf(DarkGdsPalette)

/**
 * The slots follow the positional names of GdsPalette (first = text, third = action, fifth =
 * background, sixth = danger, seventh = success); the tenth is the brand colour that the themes
 * put on primary, buttons and toggles.
 */
private fun paletteOf(colors: GdsPalette) = ColorPalette(
    colors.firstColor,
    colors.textSecondary,
    colors.thirdColor,
    colors.outline,
    colors.fifthColor,
    colors.sixthColor,
    colors.seventhColor,
    colors.warning,
    colors.surface,
    colors.primary
)
