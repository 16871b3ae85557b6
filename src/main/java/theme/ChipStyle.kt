/*
 * Holds a theme's eleven colour groups as Compose snapshot state and makes the current set
 * available through a static composition local. Each constructor value is wrapped in its own
 * MutableState, so reading a group during composition subscribes the reader to that state. The
 * properties are read-only, so a different set of colours comes from copy, which builds a fresh
 * instance. gdsColors reads the provided instance and fails with an error when no provider is
 * above the caller.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.theme.ThemeFillColors
import app.theme.ExtendedColors
import app.theme.ThemeBackgroundColors
import app.theme.ThemeIconColors
import app.theme.StatusColors
import app.theme.ThemeStrokeColors
import app.theme.TripleColors
import app.compose.color.MixedColorState
import app.theme3.ThemeButtonColors
import app.theme2.SchemePair
import app.ui.colors.StatePair

class ChipStyle(
    text: StatusColors,
    icon: ThemeIconColors,
    stroke: ThemeStrokeColors,
    fill: ThemeFillColors,
    backgrounds: ThemeBackgroundColors,
    button: ThemeButtonColors,
    active: MixedColorState,
    selection: StatePair,
    input: SchemePair,
    toggle: ExtendedColors,
    inverse: TripleColors,
) {
    /**
     * The delegate exposes only a getter; structuralEqualityPolicy compares old and new values
     * with equals rather than by identity.
     */
    val text by mutableStateOf(text, structuralEqualityPolicy())
    val icon by mutableStateOf(icon, structuralEqualityPolicy())
    val stroke by mutableStateOf(stroke, structuralEqualityPolicy())
    val fill by mutableStateOf(fill, structuralEqualityPolicy())
    val backgrounds by mutableStateOf(backgrounds, structuralEqualityPolicy())
    val button by mutableStateOf(button, structuralEqualityPolicy())
    val active by mutableStateOf(active, structuralEqualityPolicy())
    val selection by mutableStateOf(selection, structuralEqualityPolicy())
    val input by mutableStateOf(input, structuralEqualityPolicy())
    val toggle by mutableStateOf(toggle, structuralEqualityPolicy())
    val inverse by mutableStateOf(inverse, structuralEqualityPolicy())

    /**
     * Only seven groups can be replaced here; backgrounds, active, selection and input are always
     * passed through from this instance, so a copy shares them unchanged.
     */
    fun copy(
        text: StatusColors = this.text,
        icon: ThemeIconColors = this.icon,
        stroke: ThemeStrokeColors = this.stroke,
        fill: ThemeFillColors = this.fill,
        button: ThemeButtonColors = this.button,
        toggle: ExtendedColors = this.toggle,
        inverse: TripleColors = this.inverse
    ) = ChipStyle(
        text, icon, stroke, fill, backgrounds,
        button, active, selection, input, toggle, inverse
    )
}

/** The theme's colour groups; the theme provider (ChartScaffold) supplies them. */
val LocalChipStyle = staticCompositionLocalOf<ChipStyle> { error("No ChipStyle provided") }

/** The colour groups of the current composition. */
val gdsColors: ChipStyle
    /**
     * Because the local is static, providing a new ChipStyle recomposes the whole provided subtree
     * rather than only the places that read gdsColors.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalChipStyle.current
