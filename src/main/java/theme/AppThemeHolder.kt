package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import theme2.MultiThemeColors
import theme2.defaultColor
import theme2.secondaryColor
import typography.AppTypography

/** The current theme's colours and type styles, as the compose components read them. */
object AppThemeHolder {
    /** The colours of the current theme. */
    @Composable
    @ReadOnlyComposable
    fun getColors(): GdsPalette = MultiThemeColors.current

    /** The colours of the current theme (the same palette as [getColors]). */
    @Composable
    @ReadOnlyComposable
    fun palette(): GdsPalette = MultiThemeColors.current

    val typography: AppTypography
        get() = AppTypography
}

/** [this] style in the theme's primary text colour. */
@Composable
fun TextStyle.primaryStyle(): TextStyle = defaultColor()

/** [this] style in the theme's secondary text colour. */
@Composable
fun TextStyle.secondaryStyle(): TextStyle = secondaryColor()
