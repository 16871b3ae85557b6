package app.settings2

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * Localized subtext of an action row.
 */
data class ActionOptions(var subtext: LocalizedStringsBundle)
