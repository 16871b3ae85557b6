package com.garmin.android.apps.dive.ui.logs.chart.tooltip

import com.garmin.android.apps.dive.ui.logs.chart.TooltipEntry
import com.github.mikephil.charting.data.Entry
import kotlin.math.abs

/**
 * Lookups over the entries that a chart tooltip describes.
 */
object TooltipEntries {

    /**
     * The entry whose x lies closest to [entry]'s x. On a tie the earlier entry wins. Throws on an
     * empty list.
     */
    fun closestTo(entries: List<TooltipEntry>, entry: Entry): TooltipEntry =
        entries.reduce { closest, candidate ->
            if (abs(closest.entry.x - entry.x) <= abs(candidate.entry.x - entry.x)) closest else candidate
        }
}
