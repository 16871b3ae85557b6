/*
 * Fetches active gear sorted ascending by recent usage from GearListRepository, optionally from
 * cache. A null repository instance throws NullPointerException, which loadAndApplyGear catches
 * like any other failure.
 */
package com.garmin.android.apps.dive.ui.gear.select

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.SortOrder
import app.dive.util3.GearListRepository

/**
 * Gear summary fetch helper
 */

internal suspend fun loadGearSummaries(allowCache: Boolean): List<GearSummary>? {
    val filter = GearFilter(sortByRecentUsage = SortOrder.Asc, gearStatus = listOf(GearActiveStatus.Active))
    return GearListRepository.instance!!.loadGearList(filter, allowCache)
}
