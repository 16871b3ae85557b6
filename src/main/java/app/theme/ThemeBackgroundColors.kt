package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Background colours of the theme (ChipStyle.backgrounds).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class ThemeBackgroundColors(
    base: Color,
    surface: Color,
    primary: Color,
    secondary: Color,
    secondaryVariant: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
    var surface by mutableStateOf(surface, structuralEqualityPolicy())
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
    var secondary by mutableStateOf(secondary, structuralEqualityPolicy())
    var secondaryVariant by mutableStateOf(secondaryVariant, structuralEqualityPolicy())

    fun copy(
        base: Color = this.base,
        surface: Color = this.surface,
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        secondaryVariant: Color = this.secondaryVariant,
    ) = ThemeBackgroundColors(base, surface, primary, secondary, secondaryVariant)
}
