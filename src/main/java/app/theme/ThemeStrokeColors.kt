package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Stroke colours of the theme (ChipStyle.stroke).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class ThemeStrokeColors(
    primary: Color,
    disabled: Color,
) {
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())

    fun copy(
        primary: Color = this.primary,
        disabled: Color = this.disabled,
    ) = ThemeStrokeColors(primary, disabled)
}
