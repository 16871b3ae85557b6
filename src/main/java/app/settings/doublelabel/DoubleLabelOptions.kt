/*
 * Wraps the localized subtext bundle for a double-label settings row.
 */
package app.settings.doublelabel

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class DoubleLabelOptions(
    // the subtext
    val subtext : LocalizedStringsBundle
)
