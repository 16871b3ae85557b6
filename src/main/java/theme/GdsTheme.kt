package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import theme2.MultiThemeColors
import theme2.actionColor
import theme2.defaultColor
import theme2.secondaryColor
import typography.AppTypography

/** Access to the current theme's colours and type styles, and text styles coloured by them. */
object GdsTheme {
    val colors: GdsPalette
        @Composable
        @ReadOnlyComposable
        get() = MultiThemeColors.current

    val typography: AppTypography
        get() = AppTypography

    val defaultTheme: AppTypography
        get() = AppTypography

    @Composable
    fun defaultColor(style: TextStyle, enabled: Boolean = true): TextStyle = style.defaultColor(enabled)

    @Composable
    fun textStyle(style: TextStyle): TextStyle = style.defaultColor()

    @Composable
    fun actionColor(style: TextStyle): TextStyle = style.actionColor()

    @Composable
    fun primaryTextStyle(): TextStyle = AppTypography.body.defaultColor()

    @Composable
    fun placeholderTextStyle(): TextStyle = AppTypography.body.secondaryColor()

    @Composable
    fun labelTextStyle(): TextStyle = AppTypography.label.secondaryColor()
}
