package math2

import androidx.compose.ui.graphics.Color
import app.compose.color.ColorState
import app.compose.color.DualColorState
import app.compose.color.MixedColorState
import app.theme.ThemeFillColors
import app.theme.ExtendedColors
import app.theme.ThemeBackgroundColors
import app.theme.ThemeIconColors
import app.theme.StatusColors
import app.theme.ThemeStrokeColors
import app.theme.TripleColors
import app.theme2.ColorSchemeState
import app.theme2.SchemePair
import app.theme3.ButtonContainerColors
import app.theme3.ButtonContentColors
import app.theme3.ThemeButtonColors
import app.theme2.InputColorScheme
import app.ui.colors.ColorPairState
import app.ui.colors.SevenColorState
import app.ui.colors.StatePair
import theme.ChipStyle
import theme.DarkGdsPalette
import theme.GdsPalette
import theme.LightGdsPalette

/** The colour groups (ChipStyle) of the light theme, drawn from its palette. */
fun getLightBaseTheme(): ChipStyle = baseTheme(LightGdsPalette)

/** The colour groups (ChipStyle) of the dark theme, drawn from its palette. */
fun getDarkBaseTheme(): ChipStyle = baseTheme(DarkGdsPalette)

/** The packed value that the Java colour holders take. */
private fun Color.packed(): Long = value.toLong()

private fun baseTheme(p: GdsPalette): ChipStyle = ChipStyle(
    text = StatusColors(
        primary = p.textPrimary,
        critical = p.danger,
        onColor = p.onAccent,
        onColorLight = p.textOnDanger,
        neutral = p.textSecondary,
    ),
    icon = ThemeIconColors(error = p.danger, button = p.action),
    stroke = ThemeStrokeColors(primary = p.outline, disabled = p.divider),
    fill = ThemeFillColors(critical = p.danger, enabled = p.action),
    backgrounds = ThemeBackgroundColors(
        base = p.background,
        surface = p.surface,
        primary = p.primary,
        secondary = p.backgroundSecondary,
        secondaryVariant = p.secondarySurface,
    ),
    button = ThemeButtonColors(
        container = ButtonContainerColors(
            brandBackground = p.action,
            brandHover = p.primary,
            brandActive = p.primary,
        ),
        content = ButtonContentColors(brandContent = p.action, onBrandBackground = p.onPrimary),
    ),
    active = MixedColorState(
        DualColorState(p.accent.packed(), p.accent2.packed()),
        ColorState(p.action.packed()),
    ),
    selection = StatePair(
        SevenColorState(
            p.textPrimary.packed(),
            p.textSecondary.packed(),
            p.action.packed(),
            p.outline.packed(),
            p.background.packed(),
            p.danger.packed(),
            p.success.packed(),
        ),
        ColorPairState(p.secondaryContainer.packed(), p.onAccent.packed()),
    ),
    input = SchemePair(
        InputColorScheme(p.fieldBackground.packed(), p.outline.packed(), p.action.packed()),
        ColorSchemeState(p.primary.packed(), p.secondary.packed(), p.tertiary.packed()),
    ),
    toggle = ExtendedColors(base = p.action, decorative = p.accent2),
    inverse = TripleColors(scrim = Color(0x99000000)),
)
