package app.settings2

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * Localized texts of a confirmation dialog.
 */
data class ActionConfirmationOptions(
    var title: LocalizedStringsBundle,
    var message: LocalizedStringsBundle,
    var positiveText: LocalizedStringsBundle,
    var negativeText: LocalizedStringsBundle
)
