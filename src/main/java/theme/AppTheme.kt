package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import theme2.MultiThemeColors
import theme2.defaultColor
import typography.AppTypography

/**
 * The app's Compose theme: the dark colours when [darkTheme] is set (by default when the system
 * is in dark mode), else the light ones; [AppTheme.colors] and the text-style helpers follow it.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val palette = if (darkTheme) DarkGdsPalette else LightGdsPalette
    val base = if (darkTheme) darkColorScheme() else lightColorScheme()
    CompositionLocalProvider(LocalDarkTheme provides darkTheme) {
        MaterialTheme(
            colorScheme = base.copy(
                primary = palette.primary,
                onPrimary = palette.onPrimary,
                secondary = palette.secondary,
                secondaryContainer = palette.secondaryContainer,
                tertiary = palette.tertiary,
                background = palette.background,
                onBackground = palette.textPrimary,
                surface = palette.surface,
                onSurface = palette.textPrimary,
                onSurfaceVariant = palette.textSecondary,
                outline = palette.outline,
                error = palette.danger,
                onError = palette.textOnDanger,
                errorContainer = palette.dangerContainer,
            ),
            content = content
        )
    }
}

/** The colours and type styles of the theme that [AppTheme] provides. */
object AppTheme {
    val colors: GdsPalette
        @Composable
        @ReadOnlyComposable
        get() = MultiThemeColors.current

    val typography: AppTypography
        get() = AppTypography

    /** [style] in the theme's text colour. */
    @Composable
    fun textStyle(style: TextStyle): TextStyle = style.defaultColor()
}
