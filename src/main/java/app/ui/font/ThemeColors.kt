package app.ui.font

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import theme.GdsPalette
import theme2.MultiThemeColors

/**
 * The colours of [Theme.colors], grouped by what they paint. Each group reads the palette of the
 * current theme (light or dark), so the groups are read inside a composition.
 */
class ThemeColors {
    val text: TextColors
        @Composable @ReadOnlyComposable get() = TextColors(MultiThemeColors.current)
    val background: BackgroundColors
        @Composable @ReadOnlyComposable get() = BackgroundColors(MultiThemeColors.current)
    val icon: IconColors
        @Composable @ReadOnlyComposable get() = IconColors(MultiThemeColors.current)
    val iconColors: IconColors
        @Composable @ReadOnlyComposable get() = IconColors(MultiThemeColors.current)
    val content: ContentColors
        @Composable @ReadOnlyComposable get() = ContentColors(MultiThemeColors.current)
    val outline: OutlineColors
        @Composable @ReadOnlyComposable get() = OutlineColors(MultiThemeColors.current)
    val error: ErrorColors
        @Composable @ReadOnlyComposable get() = ErrorColors(MultiThemeColors.current)
    val buttons: ActionColors
        @Composable @ReadOnlyComposable get() = ActionColors(MultiThemeColors.current)
    val actionColors: ActionColors
        @Composable @ReadOnlyComposable get() = ActionColors(MultiThemeColors.current)
    val accent: AccentColors
        @Composable @ReadOnlyComposable get() = AccentColors(MultiThemeColors.current)
    val fill: FillColors
        @Composable @ReadOnlyComposable get() = FillColors(MultiThemeColors.current)
    val surface: SurfaceColors
        @Composable @ReadOnlyComposable get() = SurfaceColors(MultiThemeColors.current)
    val textButton: TextButtonColors
        @Composable @ReadOnlyComposable get() = TextButtonColors(MultiThemeColors.current)

    /** Text: [inverse] is for text on an inverse background. */
    class TextColors(private val palette: GdsPalette) {
        val primary: Color get() = palette.textPrimary
        val inverse: Color get() = palette.background
        val accent: Color get() = palette.accent
        val link: Color get() = palette.link
        val disabled: Color get() = palette.disabled
    }

    /** Backgrounds of screens and banners. */
    class BackgroundColors(private val palette: GdsPalette) {
        val base: Color get() = palette.background
        val neutral: Color get() = palette.backgroundSecondary
        val inverse: Color get() = palette.textPrimary
        val info: Color get() = palette.secondaryContainer
        val alert: Color get() = palette.dangerContainer
        val normal: Color get() = palette.background
        val dimmed: Color get() = palette.backgroundSecondary
    }

    /** Icons: [inverse] is for icons on an inverse background. */
    class IconColors(private val palette: GdsPalette) {
        val primary: Color get() = palette.icon
        val secondary: Color get() = palette.textSecondary
        val inverse: Color get() = palette.background
        val alert: Color get() = palette.danger
        val tint: Color get() = palette.iconTint
        val disabled: Color get() = palette.disabled
    }

    class ContentColors(private val palette: GdsPalette) {
        val primary: Color get() = palette.content
        val standard: Color get() = palette.textPrimary
        val action: Color get() = palette.action
        val onAccent: Color get() = palette.onAccent
        val onAccentText: Color get() = palette.onAccent
    }

    class OutlineColors(private val palette: GdsPalette) {
        val strong: Color get() = palette.outline
    }

    class ErrorColors(private val palette: GdsPalette) {
        val strong: Color get() = palette.danger
    }

    /** Actions and buttons. */
    class ActionColors(private val palette: GdsPalette) {
        val primary: Color get() = palette.action
    }

    class AccentColors(private val palette: GdsPalette) {
        val fill: Color get() = palette.accent
    }

    /** Fills of controls: [chip] for filter chips in each state. */
    class FillColors(palette: GdsPalette) {
        val chip = ChipColors(palette)
    }

    class ChipColors(private val palette: GdsPalette) {
        val selected: Color get() = palette.selectedBackground
        val unselected: Color get() = palette.unselectedBackground
        val disabled: Color get() = palette.secondarySurface
    }

    class SurfaceColors(palette: GdsPalette) {
        val neutral = NeutralSurfaceColors(palette)
    }

    /** The neutral surface: [container] for neutral buttons. */
    class NeutralSurfaceColors(private val palette: GdsPalette) {
        val container: Color get() = palette.secondarySurface
    }

    /** Text buttons of dialogs: [highlighted] for the emphasised one. */
    class TextButtonColors(private val palette: GdsPalette) {
        val highlighted: Color get() = palette.action
        val regular: Color get() = palette.textPrimary
    }
}
