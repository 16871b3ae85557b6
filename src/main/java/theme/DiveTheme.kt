package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import theme2.MultiThemeColors
import theme2.defaultColor
import typography.AppTypography

/**
 * The app's theme as the screens read it: its colours and type styles. [Theme] wraps content in
 * the app's theme ([AppTheme]).
 */
object DiveTheme {
    val colors: GdsPalette
        @Composable
        @ReadOnlyComposable
        get() = MultiThemeColors.current

    val typography: AppTypography
        get() = AppTypography

    @Composable
    fun textStyle(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun Theme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        AppTheme(darkTheme, content)
    }
}
