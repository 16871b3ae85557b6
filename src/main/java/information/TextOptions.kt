/*
 * Holds an optional localized strings bundle used as a row's text.
 */
package information

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class TextOptions(
        val text: LocalizedStringsBundle?
)
