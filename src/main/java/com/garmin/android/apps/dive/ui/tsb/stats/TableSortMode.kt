/*
 * Sort orders for the stats table; saved state stores them by ordinal, so keep their order stable.
 */
package com.garmin.android.apps.dive.ui.tsb.stats

enum class TableSortMode {
    DiverAscending,
    DiverDescending,
    PressureAscending,
    PressureDescending,
    DepthAscending,
    DepthDescending
}
