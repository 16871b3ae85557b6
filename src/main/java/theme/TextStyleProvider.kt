package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import theme2.defaultColor
import theme2.mediumWeight
import theme2.secondaryColor

/** Gives a type style the current theme's text colour for its role (primary, secondary, disabled). */
object TextStyleProvider {
    @JvmStatic
    @Composable
    fun resolve(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun textStyle(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun styleFor(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun get(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun primaryTextStyle(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun defaultTextStyle(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun secondaryTextStyle(style: TextStyle): TextStyle = style.secondaryColor()

    @JvmStatic
    @Composable
    fun subtitleStyle(style: TextStyle): TextStyle = style.secondaryColor()

    @JvmStatic
    @Composable
    fun disabledTextStyle(style: TextStyle): TextStyle = style.defaultColor(enabled = false)

    /** [style] in medium weight. */
    @JvmStatic
    fun emphasized(style: TextStyle): TextStyle = style.mediumWeight

    /** [style] in bold. */
    @JvmStatic
    fun bold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)
}

/** The extension form of [TextStyleProvider.resolve]: `AppTypography.body.resolve()`. */
@Composable
fun TextStyle.resolve(): TextStyle = TextStyleProvider.resolve(this)
