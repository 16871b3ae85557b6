/*
 * Time-of-day picker value in seconds, with display text and 24-hour flag.
 */
package app.timeofday

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class TODPickerOptions(val seconds: Long, val formattedValue: LocalizedStringsBundle, val is24Hours: Boolean)
