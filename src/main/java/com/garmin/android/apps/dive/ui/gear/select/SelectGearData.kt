/*
 * Pairs gear with search text; the adapter swaps in whole copies.
 */
package com.garmin.android.apps.dive.ui.gear.select

data class SelectGearData(
    val gear: List<Any>?,
    val searchText: String?,
)
