package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Text colours of the theme (ChipStyle.text).
 * Each colour sits in Compose snapshot state with structural equality, as in
 * MixedColorState, so readers follow a change and an equal value causes no update.
 */
class StatusColors(
    primary: Color,
    critical: Color,
    onColor: Color,
    onColorLight: Color,
    neutral: Color,
) {
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
    var critical by mutableStateOf(critical, structuralEqualityPolicy())
    var onColor by mutableStateOf(onColor, structuralEqualityPolicy())
    var onColorLight by mutableStateOf(onColorLight, structuralEqualityPolicy())
    var neutral by mutableStateOf(neutral, structuralEqualityPolicy())

    fun copy(
        primary: Color = this.primary,
        critical: Color = this.critical,
        onColor: Color = this.onColor,
        onColorLight: Color = this.onColorLight,
        neutral: Color = this.neutral,
    ) = StatusColors(primary, critical, onColor, onColorLight, neutral)
}
