package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Toggle colours of the theme (ChipStyle.toggle).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class ExtendedColors(
    base: Color,
    decorative: Color,
) {
    var base by mutableStateOf(base, structuralEqualityPolicy())
    var decorative by mutableStateOf(decorative, structuralEqualityPolicy())

    fun copy(
        base: Color = this.base,
        decorative: Color = this.decorative,
    ) = ExtendedColors(base, decorative)
}
