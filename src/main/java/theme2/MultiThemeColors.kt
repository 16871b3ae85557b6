package theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import theme.DarkGdsPalette
import theme.GdsPalette
import theme.LightGdsPalette
import theme.LocalDarkTheme

/** The colours of the current theme: the dark palette inside a dark theme, else the light one. */
object MultiThemeColors {
    val current: GdsPalette
        @Composable
        @ReadOnlyComposable
        get() = if (LocalDarkTheme.current) DarkGdsPalette else LightGdsPalette
}
