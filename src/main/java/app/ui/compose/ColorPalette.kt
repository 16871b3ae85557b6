/*
 * Holds ten colors, each wrapped in Compose mutable state so that composables reading a color
 * recompose when it is reassigned; two helper functions return the current tenth and ninth values.
 */
package app.ui.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorPalette(
    firstColor: Color,
    secondColor: Color,
    thirdColor: Color,
    fourthColor: Color,
    fifthColor: Color,
    sixthColor: Color,
    seventhColor: Color,
    eighthColor: Color,
    ninthColor: Color,
    tenthColor: Color
) {
    /**
     * Each color is its own state object, so assigning one only invalidates readers of that color.
     */
    val firstColor = mutableStateOf(firstColor)
    val secondColor = mutableStateOf(secondColor)
    val thirdColor = mutableStateOf(thirdColor)
    val fourthColor = mutableStateOf(fourthColor)
    val fifthColor = mutableStateOf(fifthColor)
    val sixthColor = mutableStateOf(sixthColor)
    val seventhColor = mutableStateOf(seventhColor)
    val eighthColor = mutableStateOf(eighthColor)
    val ninthColor = mutableStateOf(ninthColor)
    val tenthColor = mutableStateOf(tenthColor)

    fun tenthColorValue(): Color = tenthColor.value

    fun ninthColorValue(): Color = ninthColor.value
}
