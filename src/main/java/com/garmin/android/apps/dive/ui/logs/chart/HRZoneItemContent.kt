/*
 * Adds one lazy-list row for each zone given. Each of the five zones maps to its name and range
 * string resources, and the row is drawn through the activity's row section.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R

// One row per heart rate zone, showing the zone's name and range.
internal fun LazyListScope.hrZoneItems(
    zones: List<HRZonesHelpContainerActivity.HRZone>,
    activity: HRZonesHelpContainerActivity,
) {
    // Rows follow the order of zones. An empty list adds no rows and duplicates add duplicate
    // rows.
    items(zones) { zone ->
        val zoneNameRes = when (zone) {
            HRZonesHelpContainerActivity.HRZone.One -> R.string.HRzone1Name
            HRZonesHelpContainerActivity.HRZone.Two -> R.string.HRzone2Name
            HRZonesHelpContainerActivity.HRZone.Three -> R.string.HRzone3Name
            HRZonesHelpContainerActivity.HRZone.Four -> R.string.HRzone4Name
            HRZonesHelpContainerActivity.HRZone.Five -> R.string.HRzone5Name
        }
        // Neither when has an else branch, so a new HRZone value needs a branch in both.
        val zoneRangeRes = when (zone) {
            HRZonesHelpContainerActivity.HRZone.One -> R.string.HRzone1Range
            HRZonesHelpContainerActivity.HRZone.Two -> R.string.HRzone2Range
            HRZonesHelpContainerActivity.HRZone.Three -> R.string.HRzone3Range
            HRZonesHelpContainerActivity.HRZone.Four -> R.string.HRzone4Range
            HRZonesHelpContainerActivity.HRZone.Five -> R.string.HRzone5Range
        }
        // The strings are resolved inside the composable item scope, so they follow the current
        // resource configuration.
        activity.HRZoneListRowSection(
            stringResource(zoneNameRes),
            stringResource(zoneRangeRes)
        )
    }
}
