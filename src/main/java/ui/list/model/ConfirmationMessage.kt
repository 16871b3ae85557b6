package ui.list.model

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * Data class used for showing confirmation dialogs
 */
data class ConfirmationMessage(
    val title: LocalizedStringsBundle,
    val message: LocalizedStringsBundle,
    val positiveText: LocalizedStringsBundle,
    val negativeText: LocalizedStringsBundle
)
