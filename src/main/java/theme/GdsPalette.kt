package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Whether the theme around the composition is the dark one; the app's theme provides it. */
val LocalDarkTheme: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

/**
 * The named colours of the app's Compose theme, one set for the light and one for the dark
 * theme ([lightGdsPalette], [darkGdsPalette]). Several names stand for the same role, as the
 * screens name them differently (for example action, link and linkColor).
 */
@Immutable
class GdsPalette(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val secondaryContainer: Color,
    val tertiary: Color,
    val accent: Color,
    val accent2: Color,
    val onAccent: Color,
    val background: Color,
    val backgroundSecondary: Color,
    val surface: Color,
    val secondarySurface: Color,
    val fieldBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textOnDanger: Color,
    val icon: Color,
    val outline: Color,
    val divider: Color,
    val action: Color,
    val danger: Color,
    val dangerContainer: Color,
    val warning: Color,
    val success: Color,
    val starColor: Color,
    val certifiedBadge: Color,
    val uncertifiedBadge: Color,
    val trackBackground: Color,
    val warmupZone: Color,
    val easyZone: Color,
    val aerobicZone: Color,
    val thresholdZone: Color,
    val maximumZone: Color,
    // Diver certification categories, the same in both themes.
    val recreational: Color = Color(0xFF1976D2),
    val apnea: Color = Color(0xFF00897B),
    val technical: Color = Color(0xFF7B1FA2),
    val professional: Color = Color(0xFFEF6C00),
    val other: Color = Color(0xFF616161),
) {
    val backgroundColor: Color get() = background
    val secondaryBackground: Color get() = backgroundSecondary
    val containerBackground1: Color get() = backgroundSecondary
    val listRowBackground: Color get() = surface
    val cardBackground: Color get() = surface
    val gdsSurfaceSecondary: Color get() = secondarySurface
    val text: Color get() = textPrimary
    val contentColor: Color get() = textPrimary
    val secondaryText: Color get() = textSecondary
    val iconColor: Color get() = icon
    val iconTint: Color get() = icon
    val iconPrimary: Color get() = primary
    val badgeIcon: Color get() = accent
    val actionColor: Color get() = action
    val link: Color get() = action
    val linkColor: Color get() = action
    val cursor: Color get() = action
    val error: Color get() = danger
    val onError: Color get() = textOnDanger
    val errorContainer: Color get() = dangerContainer
    val onErrorContainer: Color get() = danger
    val errorBorder: Color get() = danger
    val content: Color get() = textPrimary
    val actionText: Color get() = action
    val button: Color get() = action
    val primaryButton: Color get() = primary
    val tertiaryButton: Color get() = action
    val textButton: Color get() = action
    val fill: Color get() = action
    val defaultIcon: Color get() = icon
    val border: Color get() = outline
    val unfocusedBorder: Color get() = outline
    val unfocusedBorderColor: Color get() = outline
    val focusedBorder: Color get() = action
    val focusedBorderColor: Color get() = action
    val textFieldBackground: Color get() = fieldBackground
    val focusedBackground: Color get() = secondarySurface
    val helperBackground: Color get() = backgroundSecondary
    val screenBackground: Color get() = background
    val sectionBackground: Color get() = surface
    val rowBackground: Color get() = surface
    val surfaceElevationLow: Color get() = surface
    val sectionHeaderBackground: Color get() = backgroundSecondary
    val badgeBackground: Color get() = danger
    val disabled: Color get() = uncertifiedBadge
    val selectedBackground: Color get() = secondaryContainer
    val unselectedBackground: Color get() = surface
    val imageTint: Color get() = icon
    val checkTint: Color get() = action
    val selectedTabText: Color get() = action
    val unselectedTabText: Color get() = textSecondary
    val tabIndicator: Color get() = action
    val descriptionBackground: Color get() = backgroundSecondary
    val primaryTextColor: Color get() = textPrimary
    val secondaryTextColor: Color get() = textSecondary

    // Readiness score ranges, from the lowest to the highest
    val lowScoreColor: Color get() = danger
    val mediumLowScoreColor: Color get() = warning
    val mediumHighScoreColor: Color get() = accent2
    val highScoreColor: Color get() = success

    // Roles that the minified callers name by position or letter
    val firstColor: Color get() = textPrimary
    val thirdColor: Color get() = action
    val fifthColor: Color get() = background
    val sixthColor: Color get() = danger
    val seventhColor: Color get() = success
    val b: Color get() = backgroundSecondary
    val g: Color get() = outline
    val k: Color get() = action
}

/** The colours of the light theme: dark text on white and light grey surfaces. */
fun lightGdsPalette(): GdsPalette = GdsPalette(
    primary = Color(0xFF1976D2),
    onPrimary = Color(0xFFFFFFFF),
    secondary = Color(0xFF0B7285),
    secondaryContainer = Color(0xFFDCEEFB),
    tertiary = Color(0xFF4F28C0),
    accent = Color(0xFF1976D2),
    accent2 = Color(0xFF15AABF),
    onAccent = Color(0xFFFFFFFF),
    background = Color(0xFFFFFFFF),
    backgroundSecondary = Color(0xFFF4F4F4),
    surface = Color(0xFFF4F4F4),
    secondarySurface = Color(0xFFE6E6E6),
    fieldBackground = Color(0xFFEDEDED),
    textPrimary = Color(0xFF101010),
    textSecondary = Color(0xFF5C5C5C),
    textOnDanger = Color(0xFFFFFFFF),
    icon = Color(0xFF3B3B3B),
    outline = Color(0xFFC4C4C4),
    divider = Color(0xFFDDDDDD),
    action = Color(0xFF1565C0),
    danger = Color(0xFFC62828),
    dangerContainer = Color(0xFFFDE2E2),
    warning = Color(0xFFB26A00),
    success = Color(0xFF1B7F3B),
    starColor = Color(0xFFE0A800),
    certifiedBadge = Color(0xFF1B7F3B),
    uncertifiedBadge = Color(0xFF8A8A8A),
    trackBackground = Color(0xFFE0E0E0),
    warmupZone = Color(0xFF8A8A8A),
    easyZone = Color(0xFF1976D2),
    aerobicZone = Color(0xFF0B963F),
    thresholdZone = Color(0xFFEA670E),
    maximumZone = Color(0xFFE02C2C),
)

/** The colours of the dark theme: light text on black and dark grey surfaces. */
fun darkGdsPalette(): GdsPalette = GdsPalette(
    primary = Color(0xFF54A9FE),
    onPrimary = Color(0xFF000000),
    secondary = Color(0xFF15AABF),
    secondaryContainer = Color(0xFF1D3A52),
    tertiary = Color(0xFFAA8DFC),
    accent = Color(0xFF54A9FE),
    accent2 = Color(0xFF15AABF),
    onAccent = Color(0xFF000000),
    background = Color(0xFF000000),
    backgroundSecondary = Color(0xFF1D1D1D),
    surface = Color(0xFF252525),
    secondarySurface = Color(0xFF3B3B3B),
    fieldBackground = Color(0xFF1D1D1D),
    textPrimary = Color(0xFFF4F4F4),
    textSecondary = Color(0xFFA6A6A6),
    textOnDanger = Color(0xFFFFFFFF),
    icon = Color(0xFFF4F4F4),
    outline = Color(0xFF6C6C6C),
    divider = Color(0xFF3B3B3B),
    action = Color(0xFF54A9FE),
    danger = Color(0xFFF85454),
    dangerContainer = Color(0xFF4A1515),
    warning = Color(0xFFF5BF2A),
    success = Color(0xFF28B44E),
    starColor = Color(0xFFF5BF2A),
    certifiedBadge = Color(0xFF28B44E),
    uncertifiedBadge = Color(0xFFA6A6A6),
    trackBackground = Color(0xFF3B3B3B),
    warmupZone = Color(0xFFA6A6A6),
    easyZone = Color(0xFF54A9FE),
    aerobicZone = Color(0xFF28B44E),
    thresholdZone = Color(0xFFFD9D39),
    maximumZone = Color(0xFFFF6F6F),
)

/** The palettes in use, made once. */
val LightGdsPalette: GdsPalette by lazy { lightGdsPalette() }
val DarkGdsPalette: GdsPalette by lazy { darkGdsPalette() }
