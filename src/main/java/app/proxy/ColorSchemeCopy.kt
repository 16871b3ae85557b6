package app.proxy

import app.theme3.ThemeColorScheme

/**
 * Writes every role of [source] into the state holders of [target] in place, so whoever holds
 * [target] (GakCompositionLocalProvider keeps one remembered scheme) sees the new colours.
 */
fun copyColors(target: ThemeColorScheme, source: ThemeColorScheme) {
    target.primary.value = source.primary.value
    target.onPrimary.value = source.onPrimary.value
    target.secondary.value = source.secondary.value
    target.onSecondary.value = source.onSecondary.value
    target.tertiary.value = source.tertiary.value
    target.onTertiary.value = source.onTertiary.value
    target.background.value = source.background.value
    target.onBackground.value = source.onBackground.value
    target.surface.value = source.surface.value
    target.onSurface.value = source.onSurface.value
    target.error.value = source.error.value
    target.onError.value = source.onError.value
    target.surfaceVariant.value = source.surfaceVariant.value
    target.onSurfaceVariant.value = source.onSurfaceVariant.value
    target.outline.value = source.outline.value
    target.inverseSurface.value = source.inverseSurface.value
    target.inverseOnSurface.value = source.inverseOnSurface.value
    target.surfaceTint.value = source.surfaceTint.value
}
