/*
 * Holds an optional selection index together with its localized subtext.
 */
package settings.selection

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

internal data class SelectionOptions(val index: Int?,val subtext: LocalizedStringsBundle)
