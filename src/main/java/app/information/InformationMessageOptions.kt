/*
 * Holds the three localized texts for an informational message: title, body and neutral button.
 */
package app.information

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class InformationMessageOptions(
    val title: LocalizedStringsBundle,
    val message: LocalizedStringsBundle,
    val neutralText: LocalizedStringsBundle
)
