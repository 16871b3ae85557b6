/*
 * Looks up the HRZone entry at index i, which throws when i is out of range, and returns null.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import kotlin.enums.EnumEntries

class ItemIndexLambda(
    private val items: EnumEntries<HRZonesHelpContainerActivity.HRZone>,
    private val kind: Int,
) : Function1<Int, Any?> {

    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
