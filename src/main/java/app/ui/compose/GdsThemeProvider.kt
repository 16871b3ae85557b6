package app.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import theme.ChipStyle
import theme.LocalChipStyle
import theme.LocalDarkTheme
import theme2.GdsColors
import theme2.ThemeTextStyles

/**
 * The GDS theme: provides [colors] (read through GdsKt.getColors) and the colour groups
 * [components] (LocalChipStyle) with the dark flag, around the app's Material theme. Without
 * explicit colours both follow [darkTheme].
 */
@Composable
fun GdsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: GdsColors = if (darkTheme) darkColors() else lightColors(),
    components: ChipStyle = if (darkTheme) darkComponents() else lightComponents(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        ThemeTextStyles.LocalGdsColors provides colors,
        LocalChipStyle provides components,
        LocalDarkTheme provides darkTheme,
    ) {
        theme.AppTheme(darkTheme, content)
    }
}

/*
 * The five colours of GdsColors that a copy can replace (color3, color4, color11, color22 and
 * color26, see GdsColors.copy$default) under the role names the theme code uses.
 */
val GdsColors.primary: Color get() = color3.value
val GdsColors.secondary: Color get() = color4.value
val GdsColors.onSurface: Color get() = color11.value
val GdsColors.tertiary: Color get() = color22.value
val GdsColors.surface: Color get() = color26.value

/** A copy with the given roles replaced; the roles left out keep this palette's colours. */
fun GdsColors.copy(
    primary: Color? = null,
    secondary: Color? = null,
    onSurface: Color? = null,
    tertiary: Color? = null,
    surface: Color? = null,
): GdsColors {
    // A set bit keeps the current colour: 1 << (N - 1) for colorN.
    var keep = 0
    if (primary == null) keep = keep or (1 shl 2)
    if (secondary == null) keep = keep or (1 shl 3)
    if (onSurface == null) keep = keep or (1 shl 10)
    if (tertiary == null) keep = keep or (1 shl 21)
    if (surface == null) keep = keep or (1 shl 25)
    return GdsColors.`copy$default`(
        this,
        primary?.value?.toLong() ?: 0L,
        secondary?.value?.toLong() ?: 0L,
        onSurface?.value?.toLong() ?: 0L,
        tertiary?.value?.toLong() ?: 0L,
        surface?.value?.toLong() ?: 0L,
        keep
    )
}
