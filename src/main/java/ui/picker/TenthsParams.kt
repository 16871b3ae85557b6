package ui.picker

/**
 * A set of custom parameters used to build a Tenths picker
 *
 * @property title the picker title
 * @property minValue minimum value of the picker
 * @property maxValue maximum value of the picker
 * @property multiplier multiplier to be applied to the values
 * @property initialValue initial value in to be loaded in the picker
 * @property unitTextCallback callback to obtain localized unit text
 * @property isNullable true if the value shown is nullable
 * @property disableTenths true if the tenths component shall be disabled
 */
data class TenthsParams(
    val title: String?,
    val minValue: Double = 0.0,
    val maxValue: Double,
    val multiplier: Double = 1.0,
    val initialValue: Double?,
    val unitTextCallback: ((Double?) -> String)?,
    val isNullable: Boolean = true,
    val disableTenths: Boolean = false
)
