package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Fill colours of the theme (ChipStyle.fill).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class ThemeFillColors(
    critical: Color,
    enabled: Color,
) {
    var critical by mutableStateOf(critical, structuralEqualityPolicy())
    var enabled by mutableStateOf(enabled, structuralEqualityPolicy())

    fun copy(
        critical: Color = this.critical,
        enabled: Color = this.enabled,
    ) = ThemeFillColors(critical, enabled)
}
