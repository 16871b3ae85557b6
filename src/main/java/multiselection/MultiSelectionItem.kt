package multiselection

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * The value of a multi-selection row: the indexes of the selected options and the localized text
 * that summarizes them.
 */
data class MultiSelectionItem(
    val selectedIndexes: List<Int>,
    val formattedValue: LocalizedStringsBundle,
)
