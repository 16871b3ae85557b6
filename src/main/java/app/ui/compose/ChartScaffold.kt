/*
 * Builds the app's Compose theming: color and component-style factories produce dark and light
 * sets, and composable wrappers expose them to the content they wrap through CompositionLocals.
 * darkColors, lightColors, darkComponents and lightComponents each start from a base set and
 * overwrite chosen roles with a palette's tenthColorValue, so those roles share one color.
 * DiveTheme and DiveOnboardingTheme switch on the fallback ripple and pass control to GdsTheme;
 * the onboarding variant mixes dark colors with light surface roles. The two provider composables
 * remember one object on first composition and refresh it on every recomposition, so children see
 * the same instance.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.LocalUseFallbackRippleImplementation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.helpers.copyComponentColors
import app.proxy.copyColors
import app.theme3.ThemeColorScheme
import app.theme3.ColorSchemesKt.LocalColorScheme
import app.theme3.ColorSchemesKt.darkColorScheme
import app.theme3.ColorSchemesKt.lightColorScheme
import app.util7.createColorPalette
import app.util7.createDarkColorPalette
import app.view2.ViewVisibility.Companion.createColorScheme
import app.theme3.ThemeButtonColors
import math2.getDarkBaseTheme
import math2.getLightBaseTheme
import math2.textSelectionColors
import theme.ChipStyle
import theme.LocalChipStyle
import theme.LocalDarkTheme
import theme2.GdsColors

/**
 * The default factory throws, so reading this local in a composable not wrapped by
 * DiveCompositionLocalProvider fails with IllegalStateException. Because the local is static, a
 * new provided value would recompose the whole subtree. The provider avoids this by always
 * providing its one remembered instance.
 */
val LocalDiveColors = staticCompositionLocalOf<BadgeViewUpdater> { error("No dive colors provided") }

@Composable
fun DiveCompositionLocalProvider(newColors: BadgeViewUpdater, content: @Composable () -> Unit) {
    // One instance is kept across recompositions; its state-backed colors are refreshed from newColors.
    val diveColors = remember {
        // These constructor values are used only on the first composition. Later changes to
        // newColors reach the object only through the assignments below.
        BadgeViewUpdater(
            primary = newColors.primary,
            secondary = newColors.secondary,
            tertiary = newColors.tertiary,
            background = newColors.background,
            surface = newColors.surface,
            error = newColors.error,
            onError = newColors.onError,
            onBackground = newColors.onBackground,
            outline = newColors.outline,
            onSurface = newColors.onSurface
        )
    }

    // Runs on every recomposition. Without it, the remembered instance would keep the first
    // newColors values. All ten roles passed to the constructor are reassigned here.
    diveColors.apply {
        primary = newColors.primary
        secondary = newColors.secondary
        tertiary = newColors.tertiary
        background = newColors.background
        surface = newColors.surface
        error = newColors.error
        onError = newColors.onError
        onBackground = newColors.onBackground
        outline = newColors.outline
        onSurface = newColors.onSurface
    }

    // Besides the dive colors, this installs the result of textSelectionColors() and the shared
    // AppRippleTheme instance for everything inside content.
    CompositionLocalProvider(
        LocalDiveColors provides diveColors,
        LocalTextSelectionColors provides textSelectionColors(),
        LocalRippleTheme provides AppRippleTheme.instance
    ) {
        content()
    }
}

@Composable
fun DiveOnboardingTheme(content: @Composable () -> Unit) {
    val light = lightColors()
    // The colors are dark overall, but surface and onSurface come from the light set. The light
    // onSurface is the light palette's tenthColorValue, so text on surfaces follows the light
    // palette.
    val onboardingColors = darkColors().copy(surface = light.surface, onSurface = light.onSurface)

    val darkComponents = darkComponents()
    val lightComponents = lightComponents()
    // Starts from the dark components and swaps in two light values: text primary takes the light
    // text critical color, and fill enabled takes the light fill enabled.
    val componentStyle = darkComponents.copy(
        text = darkComponents.text.copy(primary = lightComponents.text.critical),
        fill = darkComponents.fill.copy(enabled = lightComponents.fill.enabled)
    )

    // With this flag set to true, Material3 components use the LocalRippleTheme-based ripple
    // instead of the newer ripple implementation.
    CompositionLocalProvider(LocalUseFallbackRippleImplementation provides true) {
        GdsTheme(colors = onboardingColors, components = componentStyle, content = content)
    }
}

/**
 * darkTheme defaults to the system setting, read when the composable is called, and is forwarded
 * to GdsTheme unchanged. The fallback ripple flag is set the same way as in DiveOnboardingTheme.
 */
@Composable
fun DiveTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalUseFallbackRippleImplementation provides true) {
        GdsTheme(darkTheme = darkTheme, content = content)
    }
}

/**
 * When callers omit them, both default component sets are built on every call, even though only
 * one is used. Default arguments are evaluated before the body runs.
 */
@Composable
fun GakCompositionLocalProvider(
    darkTheme: Boolean,
    lightComponents: ChipStyle = lightComponents(),
    darkComponents: ChipStyle = darkComponents(),
    content: @Composable () -> Unit
) {
    val currentComponents = if (darkTheme) darkComponents else lightComponents
    val currentColorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()

    // remember has no key, so toggling darkTheme keeps the object made on first composition.
    // copyComponentColors is then called with that object and the current set on each
    // recomposition, which keeps the provided instance's identity stable.
    val rememberedComponents = remember { currentComponents.copy() }
    copyComponentColors(rememberedComponents, currentComponents)

    // The color scheme follows the same pattern. ThemeColorScheme.copy makes the first instance,
    // and copyColors is called with it and the newly chosen scheme on every recomposition.
    val rememberedColorScheme = remember { ThemeColorScheme.copy(currentColorScheme) }
    copyColors(rememberedColorScheme, currentColorScheme)

    // LocalDarkTheme receives the raw flag, so it changes with darkTheme even though the two
    // remembered objects keep their identity.
    CompositionLocalProvider(
        LocalChipStyle provides rememberedComponents,
        LocalColorScheme provides rememberedColorScheme,
        LocalDarkTheme provides darkTheme,
        content = content
    )
}

/**
 * Takes 53 positional colors, and order decides each role. primary, secondary, onSurface and
 * tertiary are then replaced by the dark palette's tenthColor, so the literals in those slots
 * never take effect.
 */
fun darkColors(): GdsColors {
    // This value is read once, before the constructor, so the four roles overridden in copy all
    // get the same value.
    val defaultPrimary = createDarkColorPalette().tenthColorValue()
    // Each literal is turned into its packed Color.value bits and reinterpreted as a Long, the
    // form every GdsColors argument here takes.
    return GdsColors(
        Color(0xFFF4F4F4).value.toLong(),
        Color(0xFFA6A6A6).value.toLong(),
        Color(0xFF54A9FE).value.toLong(),
        Color(0xFFFFFFFF).value.toLong(),
        Color(0xFF101010).value.toLong(),
        Color(0xFFF85454).value.toLong(),
        Color(0xFF28B44E).value.toLong(),
        Color(0xFFF4F4F4).value.toLong(),
        Color(0xFFA6A6A6).value.toLong(),
        Color(0xFFFFFFFF).value.toLong(),
        Color(0xFF54A9FE).value.toLong(),
        Color(0xFF28B44E).value.toLong(),
        Color(0xFFF85454).value.toLong(),
        Color(0xFFF85454).value.toLong(),
        Color(0xFFF5BF2A).value.toLong(),
        Color(0xFF101010).value.toLong(),
        Color(0xFF000000).value.toLong(),
        Color(0xFF252525).value.toLong(),
        Color(0xFF1D1D1D).value.toLong(),
        Color(0xFF252525).value.toLong(),
        Color(0xFF3B3B3B).value.toLong(),
        Color(0xFF1976D2).value.toLong(),
        Color(0xFF3B3B3B).value.toLong(),
        Color(0xFFD32020).value.toLong(),
        Color(0xFF3B3B3B).value.toLong(),
        Color(0xFF54A9FE).value.toLong(),
        Color(0xFFA6A6A6).value.toLong(),
        Color(0xFF28B44E).value.toLong(),
        Color(0xFFF85454).value.toLong(),
        Color(0xFFFFFFFF).value.toLong(),
        Color(0xFFA6A6A6).value.toLong(),
        Color(0xFFF85454).value.toLong(),
        Color(0xFF3B3B3B).value.toLong(),
        Color(0xFF3B3B3B).value.toLong(),
        Color(0xFFE02C2C).value.toLong(),
        Color(0xFFEA670E).value.toLong(),
        Color(0xFFF5BF2A).value.toLong(),
        Color(0xFF0B963F).value.toLong(),
        Color(0xFF1976D2).value.toLong(),
        Color(0xFFD42FC2).value.toLong(),
        Color(0xFF15AABF).value.toLong(),
        Color(0xFFFD9D39).value.toLong(),
        Color(0xFFFF6F6F).value.toLong(),
        Color(0xFF60D275).value.toLong(),
        Color(0xFFAA8DFC).value.toLong(),
        Color(0xFF94D82D).value.toLong(),
        Color(0xFF004BA0).value.toLong(),
        Color(0xFF0B7285).value.toLong(),
        Color(0xFF6C6C6C).value.toLong(),
        Color(0xFFFFFFFF).value.toLong(),
        Color(0xFF4F28C0).value.toLong(),
        Color(0xFFFFFFFF).value.toLong(),
        Color(0xFF000000).value.toLong()
    ).copy(
        primary = defaultPrimary,
        secondary = defaultPrimary,
        onSurface = defaultPrimary,
        tertiary = defaultPrimary
    )
}

/**
 * Light counterpart of darkColors. It starts from createColorScheme and uses createColorPalette
 * instead of createDarkColorPalette for the same four roles.
 */
fun lightColors(): GdsColors {
    // Unlike darkColors, no literals are listed here. Every role not overridden keeps whatever
    // createColorScheme returns.
    val paletteTenthColor = createColorPalette().tenthColorValue()
    return createColorScheme().copy(
        primary = paletteTenthColor,
        secondary = paletteTenthColor,
        onSurface = paletteTenthColor,
        tertiary = paletteTenthColor
    )
}

/**
 * Builds dark component styling from getDarkBaseTheme. Chosen slots are replaced with the dark
 * palette's tenthColorValue and with a fixed highlight literal.
 */
fun darkComponents(): ChipStyle {
    val tenthColor = createDarkColorPalette().tenthColorValue()
    val darkBaseTheme = getDarkBaseTheme()
    val highlight = Color(0xFF3BC9DB)
    // Despite their names, neutral, error, disabled and enabled hold the whole text, icon, stroke
    // and fill groups. Each group has only one slot set to tenthColor.
    val neutral = darkBaseTheme.text.copy(neutral = tenthColor)
    val error = darkBaseTheme.icon.copy(error = tenthColor)
    val disabled = darkBaseTheme.stroke.copy(disabled = tenthColor)
    val enabled = darkBaseTheme.fill.copy(enabled = tenthColor)

    val buttonState = darkBaseTheme.button
    // A new ThemeButtonColors is built from the base container and content with their brand slots
    // changed. brandBackground and brandContent take tenthColor, while brandHover, brandActive and
    // onBrandBackground take highlight.
    val updatedButtonState = ThemeButtonColors(
        container = buttonState.container.copy(
            brandBackground = tenthColor,
            brandHover = highlight,
            brandActive = highlight
        ),
        content = buttonState.content.copy(
            brandContent = tenthColor,
            onBrandBackground = highlight
        )
    )

    val toggleState = darkBaseTheme.toggle.copy(
        base = tenthColor,
        decorative = tenthColor
    )

    // Every group not named here keeps its base value. inverse keeps all its fields except scrim,
    // which is read from createColorPalette, the palette lightComponents uses, not the dark one
    // used above.
    return darkBaseTheme.copy(
        text = neutral,
        icon = error,
        stroke = disabled,
        fill = enabled,
        button = updatedButtonState,
        toggle = toggleState,
        inverse = darkBaseTheme.inverse.copy(scrim = createColorPalette().tenthColorValue())
    )
}

/**
 * Mirrors darkComponents over getLightBaseTheme, using the light palette for tenthColor and a
 * different highlight literal. The slot choices match line for line, so a slot added to one
 * function is not picked up by the other.
 */
fun lightComponents(): ChipStyle {
    val tenthColor = createColorPalette().tenthColorValue()
    val lightBaseTheme = getLightBaseTheme()
    val highlight = Color(0xFF0C8599)
    val neutral = lightBaseTheme.text.copy(neutral = tenthColor)
    val error = lightBaseTheme.icon.copy(error = tenthColor)
    val disabled = lightBaseTheme.stroke.copy(disabled = tenthColor)
    val enabled = lightBaseTheme.fill.copy(enabled = tenthColor)

    val buttonState = lightBaseTheme.button
    val updatedButtonState = ThemeButtonColors(
        container = buttonState.container.copy(
            brandBackground = tenthColor,
            brandHover = highlight,
            brandActive = highlight
        ),
        content = buttonState.content.copy(
            brandContent = tenthColor,
            onBrandBackground = highlight
        )
    )

    val toggleState = lightBaseTheme.toggle.copy(
        base = tenthColor,
        decorative = tenthColor
    )

    // scrim crosses palettes here too: it comes from createDarkColorPalette, while every other
    // override in this function uses createColorPalette.
    return lightBaseTheme.copy(
        text = neutral,
        icon = error,
        stroke = disabled,
        fill = enabled,
        button = updatedButtonState,
        toggle = toggleState,
        inverse = lightBaseTheme.inverse.copy(scrim = createDarkColorPalette().tenthColorValue())
    )
}
