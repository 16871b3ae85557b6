package com.garmin.android.apps.dive.ui.logs.chart

import java.text.NumberFormat

/**
 * Heart rate arithmetic for the zone help pages, which show the default five zones as shares of
 * the maximum heart rate: zone 1 covers 50–60%, and each next zone starts 10% higher.
 */
object BpmMath {
    private const val FIRST_ZONE_LOW_PERCENT = 50
    private const val ZONE_WIDTH_PERCENT = 10

    /**
     * The middle of the zone at zero-based zoneIndex, as a share of the maximum heart rate
     * formatted in the current locale (index 0 gives "55%").
     */
    fun averageHrForZone(zoneIndex: Int): String {
        val low = FIRST_ZONE_LOW_PERCENT + ZONE_WIDTH_PERCENT * zoneIndex
        val average = low + ZONE_WIDTH_PERCENT / 2.0
        return NumberFormat.getPercentInstance().format(average / 100.0)
    }
}
