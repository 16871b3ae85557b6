/*
 * Provides theme colours and text-style helpers for Compose. The extension functions copy a
 * TextStyle with a new weight or colour, and the colours come from MultiThemeColors.current.
 * getMaterialDarkColors maps that palette onto a Material 3 dark ColorScheme. ThemeTextStyles
 * re-exposes the helpers and named AppTypography styles as JVM statics. Because the colour helpers
 * read the current palette, they must run during composition.
 */
package theme2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import theme.GdsPalette
import typography.AppTypography

/**
 * Static composition local whose default, used when nothing provides a value, is a new
 * GdsColors(). Being static, a change to the provided value recomposes the whole subtree rather
 * than only the readers.
 */
val localGdsColors = staticCompositionLocalOf { GdsColors() }

/** The current theme's colours, as the Kotlin screens read them: `getColors().surface`. */
@Composable
@ReadOnlyComposable
fun getColors(): GdsPalette = MultiThemeColors.current

val TextStyle.mediumWeight: TextStyle
    get() = copy(fontWeight = FontWeight.Medium)

/**
 * Uses fixed white rather than a palette colour, so it does not change with the theme.
 */
@Composable
fun TextStyle.textOnColor(): TextStyle = copy(color = Color.White)

/**
 * Default text color, drawn at half opacity when not [enabled].
 */
@Composable
fun TextStyle.defaultColor(enabled: Boolean = true): TextStyle {
    // With enabled = false, textPrimary gets an alpha of exactly 0.5, not half of its own alpha.
    // The style's original colour is replaced either way.
    val alpha = if (enabled) 1f else 0.5f
    return copy(color = MultiThemeColors.current.textPrimary.copy(alpha = alpha))
}

/**
 * Map colors from [GdsColors] to the color slots in [MaterialTheme].
 */
@Composable
fun getMaterialDarkColors() = darkColorScheme(
    primary = MultiThemeColors.current.primary,
    onPrimary = MultiThemeColors.current.textPrimary,
    primaryContainer = MultiThemeColors.current.secondary,
    onPrimaryContainer = MultiThemeColors.current.textPrimary,
    secondary = MultiThemeColors.current.secondary,
    error = MultiThemeColors.current.danger,
    errorContainer = MultiThemeColors.current.dangerContainer,
    secondaryContainer = MultiThemeColors.current.secondaryContainer,
    onSecondaryContainer = MultiThemeColors.current.textPrimary,
    outline = MultiThemeColors.current.outline,
    background = MultiThemeColors.current.background,
    surface = MultiThemeColors.current.surface,
    onSecondary = MultiThemeColors.current.textPrimary,
    onBackground = MultiThemeColors.current.textPrimary,
    onSurface = MultiThemeColors.current.textPrimary,
    onError = MultiThemeColors.current.textOnDanger,
    onErrorContainer = MultiThemeColors.current.textOnDanger,
)

@Composable
fun TextStyle.actionColor(): TextStyle = copy(color = MultiThemeColors.current.action)

@Composable
fun TextStyle.dangerColor(): TextStyle = copy(color = MultiThemeColors.current.danger)

@Composable
fun TextStyle.secondaryColor(): TextStyle = copy(color = MultiThemeColors.current.textSecondary)

/**
 * The text-style helpers above in the form the screens call them, `ThemeTextStyles.defaultColor(style)`,
 * and the named styles they take.
 */
object ThemeTextStyles {
    // The same instance as localGdsColors, exposed as a static field.
    @JvmField
    val LocalGdsColors = localGdsColors

    // Each named style is read from AppTypography once, when ThemeTextStyles is first initialized.
    @JvmField val h4Section: TextStyle = AppTypography.sectionHeader
    @JvmField val bodyText: TextStyle = AppTypography.bodyText
    @JvmField val secondaryColorMd: TextStyle = AppTypography.mediumMedium
    @JvmField val ButtonLabel: TextStyle = AppTypography.buttonLabel
    @JvmField val CenterAlignedTopAppBarTitle: TextStyle = AppTypography.headerTitle
    @JvmField val CenterAlignedTopAppBarSummary: TextStyle = AppTypography.caption

    @JvmStatic
    fun mediumWeight(style: TextStyle): TextStyle = style.mediumWeight

    @JvmStatic
    @Composable
    fun defaultColor(style: TextStyle, enabled: Boolean = true): TextStyle = style.defaultColor(enabled)

    // Gives the same result as defaultColor. main below is a further name for it, always at full
    // opacity.
    @JvmStatic
    @Composable
    fun textStyle(style: TextStyle, enabled: Boolean = true): TextStyle = style.defaultColor(enabled)

    @JvmStatic
    @Composable
    fun main(style: TextStyle): TextStyle = style.defaultColor()

    @JvmStatic
    @Composable
    fun secondaryColor(style: TextStyle): TextStyle = style.secondaryColor()

    // Same result as secondaryColor above.
    @JvmStatic
    @Composable
    fun secondaryTextStyle(style: TextStyle): TextStyle = style.secondaryColor()

    @JvmStatic
    @Composable
    fun textOnColor(style: TextStyle): TextStyle = style.textOnColor()

    @JvmStatic
    @Composable
    fun actionColor(style: TextStyle): TextStyle = style.actionColor()

    // The only helper here with no matching TextStyle extension; it copies the style with the
    // accent colour directly.
    @JvmStatic
    @Composable
    fun accentColor(style: TextStyle): TextStyle = style.copy(color = MultiThemeColors.current.accent)

    @JvmStatic
    @Composable
    fun dangerColor(style: TextStyle): TextStyle = style.dangerColor()

    // Returns MaterialTheme's current scheme rather than getMaterialDarkColors, so it reflects
    // whatever ColorScheme the enclosing MaterialTheme was given.
    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun colorScheme(): ColorScheme = MaterialTheme.colorScheme
}

/**
 * The primary text color: the default color at full opacity.
 */
@Composable
fun TextStyle.primaryColor(): TextStyle = defaultColor()

/**
 * Hint and helper text take the secondary text color.
 */
@Composable
fun TextStyle.hintColor(): TextStyle = secondaryColor()
