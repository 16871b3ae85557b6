package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Inverse colours of the theme (ChipStyle.inverse).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class TripleColors(
    scrim: Color,
) {
    var scrim by mutableStateOf(scrim, structuralEqualityPolicy())

    fun copy(
        scrim: Color = this.scrim,
    ) = TripleColors(scrim)
}
