package app.theme3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Button content colours (ThemeButtonColors.content).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class ButtonContentColors(
    brandContent: Color,
    onBrandBackground: Color,
) {
    var brandContent by mutableStateOf(brandContent, structuralEqualityPolicy())
    var onBrandBackground by mutableStateOf(onBrandBackground, structuralEqualityPolicy())

    fun copy(
        brandContent: Color = this.brandContent,
        onBrandBackground: Color = this.onBrandBackground,
    ) = ButtonContentColors(brandContent, onBrandBackground)
}
