package app.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * The dive colours that DiveCompositionLocalProvider hands on through LocalDiveColors.
 * Each colour sits in Compose snapshot state with structural equality, as in the app.theme
 * colour groups, so readers follow a change and an equal value causes no update.
 */
class BadgeViewUpdater(
    primary: Color,
    secondary: Color,
    tertiary: Color,
    background: Color,
    surface: Color,
    error: Color,
    onError: Color,
    onBackground: Color,
    outline: Color,
    onSurface: Color,
) {
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
    var secondary by mutableStateOf(secondary, structuralEqualityPolicy())
    var tertiary by mutableStateOf(tertiary, structuralEqualityPolicy())
    var background by mutableStateOf(background, structuralEqualityPolicy())
    var surface by mutableStateOf(surface, structuralEqualityPolicy())
    var error by mutableStateOf(error, structuralEqualityPolicy())
    var onError by mutableStateOf(onError, structuralEqualityPolicy())
    var onBackground by mutableStateOf(onBackground, structuralEqualityPolicy())
    var outline by mutableStateOf(outline, structuralEqualityPolicy())
    var onSurface by mutableStateOf(onSurface, structuralEqualityPolicy())
}
