package app.settingsedit

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * An edit text row of the device settings: its shown and editable values and the input limits.
 * -1 marks a limit that does not apply to the input kind (see DiveAppHelpers.getStringValueOptions).
 */
data class EditTextViewModel(
    val formattedValue: LocalizedStringsBundle,
    val editTextValue: LocalizedStringsBundle,
    val maximumCodePointLength: Int,
    val editTextType: String,
    val minimum: Double,
    val maximum: Double,
    val precision: Int
)
