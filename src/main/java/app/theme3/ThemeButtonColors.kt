package app.theme3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Button colours of the theme (ChipStyle.button): the container and the content group. Each group
 * sits in Compose snapshot state with structural equality, as in MixedColorState.
 */
class ThemeButtonColors(
    container: ButtonContainerColors,
    content: ButtonContentColors,
) {
    var container by mutableStateOf(container, structuralEqualityPolicy())
    var content by mutableStateOf(content, structuralEqualityPolicy())

    fun copy(
        container: ButtonContainerColors = this.container,
        content: ButtonContentColors = this.content,
    ) = ThemeButtonColors(container, content)
}
