/*
 * Pairs a switch's checked value with its localized subtitle text.
 */
package app.settings9

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

data class SwitchOptions(
    val value: Boolean,
    val subText: LocalizedStringsBundle
)
