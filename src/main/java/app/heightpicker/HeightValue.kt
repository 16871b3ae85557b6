/*
 * Holds a height number together with the name of its measurement unit.
 */
package app.heightpicker

data class HeightValue(
    val heightValue: Int,
    val measurementUnit: String
)
