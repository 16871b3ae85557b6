package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Icon colours of the theme (ChipStyle.icon).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class ThemeIconColors(
    error: Color,
    button: Color,
) {
    var error by mutableStateOf(error, structuralEqualityPolicy())
    @get:JvmName("getButton")
    var button by mutableStateOf(button, structuralEqualityPolicy())

    fun copy(
        error: Color = this.error,
        button: Color = this.button,
    ) = ThemeIconColors(error, button)
}
