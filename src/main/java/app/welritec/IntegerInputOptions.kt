/*
 * Bundles an integer setting's current value, formatted text and unit, allowed range, default, and
 * the localized title, information and error strings.
 */
package app.welritec

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class IntegerInputOptions(
    val integerValue: Int,
    val formattedValue: LocalizedStringsBundle,
    val measurementUnit: LocalizedStringsBundle,
    val minimum: Int,
    val maximum: Int,
    val default: Int,
    val title: LocalizedStringsBundle,
    val informationMessage: LocalizedStringsBundle,
    val errorMessage: LocalizedStringsBundle
)
