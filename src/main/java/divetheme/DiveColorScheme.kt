package divetheme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import theme.DarkGdsPalette

/**
 * The Material 3 scheme of the dark dive theme, taken from the dark GDS palette with the same
 * roles as the light dive scheme in theme.ThemeContent.
 */
fun diveDarkColorScheme(): ColorScheme {
    val colors = DarkGdsPalette
    return darkColorScheme(
        primary = colors.primary,
        onPrimary = colors.onPrimary,
        primaryContainer = colors.secondary,
        onPrimaryContainer = colors.textPrimary,
        secondary = colors.secondary,
        error = colors.danger,
        errorContainer = colors.dangerContainer,
        secondaryContainer = colors.secondaryContainer,
        onSecondaryContainer = colors.textPrimary,
        outline = colors.outline,
        background = colors.background,
        surface = colors.surface,
        onSecondary = colors.textPrimary,
        onBackground = colors.textPrimary,
        onSurface = colors.textPrimary,
        onError = colors.textOnDanger,
        onErrorContainer = colors.textPrimary,
    )
}
