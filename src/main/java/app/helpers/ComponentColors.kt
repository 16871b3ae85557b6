package app.helpers

import theme.ChipStyle

/**
 * Writes the colours of [source] into the groups of [target] in place, so whoever holds [target]
 * (GakCompositionLocalProvider keeps one remembered instance) follows the current components.
 * The active, selection and input groups are not copied.
 */
fun copyComponentColors(target: ChipStyle, source: ChipStyle) {
    val text = target.text
    text.primary = source.text.primary
    text.critical = source.text.critical
    text.onColor = source.text.onColor
    text.onColorLight = source.text.onColorLight
    text.neutral = source.text.neutral
    target.icon.error = source.icon.error
    target.icon.button = source.icon.button
    target.stroke.primary = source.stroke.primary
    target.stroke.disabled = source.stroke.disabled
    target.fill.critical = source.fill.critical
    target.fill.enabled = source.fill.enabled
    val backgrounds = target.backgrounds
    backgrounds.base = source.backgrounds.base
    backgrounds.surface = source.backgrounds.surface
    backgrounds.primary = source.backgrounds.primary
    backgrounds.secondary = source.backgrounds.secondary
    backgrounds.secondaryVariant = source.backgrounds.secondaryVariant
    target.button.container = source.button.container
    target.button.content = source.button.content
    target.toggle.base = source.toggle.base
    target.toggle.decorative = source.toggle.decorative
    target.inverse.scrim = source.inverse.scrim
}
