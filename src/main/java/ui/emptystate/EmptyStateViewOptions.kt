/*
 * Pairs the localized description and action-button text for an empty-state view.
 */
package ui.emptystate

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class EmptyStateViewOptions(
    val description: LocalizedStringsBundle,
    val actionText: LocalizedStringsBundle
)
