package app.theme3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Button container colours (ThemeButtonColors.container).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class ButtonContainerColors(
    brandBackground: Color,
    brandHover: Color,
    brandActive: Color,
) {
    var brandBackground by mutableStateOf(brandBackground, structuralEqualityPolicy())
    var brandHover by mutableStateOf(brandHover, structuralEqualityPolicy())
    var brandActive by mutableStateOf(brandActive, structuralEqualityPolicy())

    fun copy(
        brandBackground: Color = this.brandBackground,
        brandHover: Color = this.brandHover,
        brandActive: Color = this.brandActive,
    ) = ButtonContainerColors(brandBackground, brandHover, brandActive)
}
