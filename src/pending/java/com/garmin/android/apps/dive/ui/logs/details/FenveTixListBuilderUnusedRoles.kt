// The item-building body of FenveTixListBuilder, which no file creates or calls (the dive log
// list is built by ItemListBuilder kind 1, which FenveTixAdapter creates); it is written against
// item classes that stand in no file. Moved out of FenveTixListBuilder.kt unchanged and kept out
// of the build; FenveTixListBuilder keeps the Group ids that the callers use.
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.logs.details.FenveTixListBuilder.Group

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.isApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsSectionHeader
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsDataRow
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsGenerator
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsGenerator.StatsPageType

import com.garmin.android.apps.dive.ui.common.list.items.GasListItem
import com.garmin.android.apps.dive.ui.common.list.items.BuddyListItem
import com.garmin.android.apps.dive.ui.common.list.items.BaseItemsFactory
import com.garmin.android.apps.dive.ui.logs.items.Chart
import com.garmin.android.apps.dive.ui.logs.items.DeviceRow
import com.garmin.android.apps.dive.ui.logs.items.DiveLogInput
import com.garmin.android.apps.dive.ui.logs.items.EmptyGearItem
import com.garmin.android.apps.dive.ui.logs.items.EnvironmentWeatherCard
import com.garmin.android.apps.dive.ui.logs.items.NearbyDiveSiteCard
import com.garmin.android.apps.dive.ui.logs.items.OfflineModeWarning
import com.garmin.android.apps.dive.ui.logs.items.StatsCard

class FenveTixListBuilderUnusedRoles : BaseItemsFactory() {
    
    override fun buildItems(context: Context, data: Any?): List<Any> {
        val items = mutableListOf<Any>()
        // A non-null value of any other type throws ClassCastException. Null data yields only the
        // stats card, with no warning.
        val fenveTixInput = data as DiveLogInput?
        val detail = fenveTixInput?.detail
        // Any log carrying a local id counts as offline, whatever its other fields hold.
        val isOffline = fenveTixInput?.localId != null
        val isUnsaved = fenveTixInput?.isUnsaved == true
        
        // Offline mode warning (if applicable)
        if (isOffline || isUnsaved) {
            // The warning stays pinned. When it is shown, the stats card below it is the part
            // allowed to scroll away.
            items.add(createGroup(Group.OfflineMode, listOf(OfflineModeWarning()), scrollAway = false))
        }
        
        // Main stats card (always shown)
        items.add(createGroup(Group.Card, listOf(StatsCard()), scrollAway = isOffline || isUnsaved))
        
        // Without a detail, the list ends after the warning and stats card.
        detail?.let { fenvetix ->
            // Chart (only when records exist)
            val hasRecords = fenvetix.records?.recordData?.isNotEmpty() == true
            if (hasRecords) {
                items.add(createGroup(Group.Chart, listOf(Chart()), scrollAway = false))
            }
            
            // Buddies are listed only when advanced data may be shown.
            if (fenvetix.canShowAdvanced) {
                // Buddies
                if (!fenvetix.buddy.isNullOrEmpty()) {
                    val buddyItems = fenvetix.buddies.map { buddy -> BuddyListItem(buddy) }
                    
                    items.add(createGroup(Group.Buddies, buddyItems, context.getString(R.string.dive_buddies), showDivider = true))
                }
            }
            
            val statsAccessories = mutableListOf<Any>()
            if (hasRecords) {
                statsAccessories.add(FenveTixItems.StatsRow.DiveTimeline)
            }
            // Elvis binds tighter than ">", so a null apneaDives counts as zero and adds no Dives
            // row.
            if (fenvetix.diveType.isApnea && fenvetix.apnea.apneaDives?.size ?: 0 > 0) {
                statsAccessories.add(FenveTixItems.StatsRow.Dives)
            }
            if (statsAccessories.isNotEmpty()) {
                items.add(createGroup(Group.Stats, statsAccessories))
            }
            
            // Detail data
            val statsGenerator = DiveDetailStatsGenerator(
                context = context,
                detail = fenvetix,
                isOffline = isOffline
            )
            
            val dataPageType = getDataPageType(statsGenerator.detail)
            val sectionData = mutableListOf<Any>()

            // Get all sections and filter out performance section if it would be empty
            val potentialSections = mutableListOf<FenveTixStatsSectionHeader>(FenveTixStatsSectionHeader.TimeAndDepth)

            // Only the first config entry drives the performance rows. The same call is repeated
            // when the section is built, so the header appears only when that section has rows.
            val rowsForPage = dataPageType.getRowsForPage(statsGenerator.detail?.config?.firstOrNull(), statsGenerator.detail)
            if (rowsForPage.isNotEmpty()) {
                potentialSections.add(FenveTixStatsSectionHeader.PerformanceMeasurements)
            }
            
            if (statsGenerator.detail?.canShowLocation == true) {
                potentialSections.add(FenveTixStatsSectionHeader.Location)
            }
            
            if (statsGenerator.detail?.canShowAdvanced == true) {
                potentialSections.add(FenveTixStatsSectionHeader.Environment)
            }
            
            // Header and rows of each section
            for (section in potentialSections) {
                // Only the performance and location headers can carry a privacy indicator.
                val showAdvancedIndicator = when (section) {
                    FenveTixStatsSectionHeader.PerformanceMeasurements -> statsGenerator.detail?.canShowAdvancedPrivacyIndicator ?: false
                    FenveTixStatsSectionHeader.Location -> statsGenerator.detail?.canShowLocationPrivacyIndicator ?: false
                    else -> false
                }
                
                // Each header is added before its rows, so every section's rows follow its own
                // header in sectionData.
                sectionData.add(section.createHeaderItem(statsGenerator.context, showAdvancedIndicator))
                
                when (section) {
                    FenveTixStatsSectionHeader.TimeAndDepth -> {
                        val detail = statsGenerator.detail
                        val isOffline = statsGenerator.isOffline
                        
                        val timeAndDepthRows = when (dataPageType) {
                            StatsPageType.ApneaGenerated,
                            StatsPageType.ApneaManual -> {
                                // Example for ApneaManual with an event type: EventType,
                                // SessionBottomTime, SessionSurfaceTime, SessionHangTime,
                                // DeepestDive, LongestDive, Weight.
                                val rows = mutableListOf(
                                    DiveDetailStatsDataRow.SessionBottomTime,
                                    DiveDetailStatsDataRow.SessionSurfaceTime,
                                    DiveDetailStatsDataRow.SessionHangTime,
                                    DiveDetailStatsDataRow.DeepestDive,
                                    DiveDetailStatsDataRow.LongestDive,
                                    DiveDetailStatsDataRow.AvgDepth,
                                    DiveDetailStatsDataRow.Weight
                                )
                                if (detail?.eventType != null) {
                                    // EventType is inserted at index 0 so it always leads the
                                    // section.
                                    rows.add(0, DiveDetailStatsDataRow.EventType)
                                }
                                if (dataPageType == StatsPageType.ApneaManual) {
                                    rows.remove(DiveDetailStatsDataRow.AvgDepth)
                                }
                                rows
                            }
                            StatsPageType.BasicGenerated,
                            StatsPageType.BasicManual,
                            StatsPageType.CcrGenerated,
                            StatsPageType.CcrManual -> {
                                // Insertions below are relative to existing rows, so their order
                                // matters. BasicGenerated while online gives BottomTime,
                                // BottomTimeAllDives, SurfaceInterval, AvgDepth, MaxDepth, Weight.
                                val rows = mutableListOf(
                                    DiveDetailStatsDataRow.BottomTime,
                                    DiveDetailStatsDataRow.SurfaceInterval,
                                    DiveDetailStatsDataRow.MaxDepth,
                                    DiveDetailStatsDataRow.Weight
                                )
                                // Average depth follows the surface interval for generated logs
                                if (dataPageType == StatsPageType.BasicGenerated || dataPageType == StatsPageType.CcrGenerated) {
                                    val surfaceIntervalIndex = rows.indexOfFirst { it == DiveDetailStatsDataRow.SurfaceInterval }
                                    // SurfaceInterval is in the list literal, so the -1 branch is
                                    // never taken here.
                                    if (surfaceIntervalIndex != -1) {
                                        rows.add(surfaceIntervalIndex + 1, DiveDetailStatsDataRow.AvgDepth)
                                    }
                                }
                                // BottomTimeAllDives is added only for logs without a local id.
                                if (!isOffline) {
                                    val bottomTimeIndex = rows.indexOfFirst { it == DiveDetailStatsDataRow.BottomTime }
                                    if (bottomTimeIndex != -1) {
                                        rows.add(bottomTimeIndex + 1, DiveDetailStatsDataRow.BottomTimeAllDives)
                                    }
                                }
                                rows
                            }
                        }
                        
                        sectionData.addAll(statsGenerator.buildRows(timeAndDepthRows, statsGenerator.context, statsGenerator.detail))

                        // Equipment rows belong to the time and depth section and follow its rows.
                        // Each one is added only when its field is non-null.
                        val equipment = statsGenerator.detail?.equipment
                        val equipmentRows = mutableListOf<DiveDetailStatsDataRow>()
                        if (equipment?.suitTypeLegacy != null) {
                            equipmentRows.add(DiveDetailStatsDataRow.SuitType)
                        }
                        if (equipment?.suitThickness != null) {
                            equipmentRows.add(DiveDetailStatsDataRow.Thickness)
                        }
                        if (equipment?.equipment != null) {
                            equipmentRows.add(DiveDetailStatsDataRow.Equipment)
                        }
                        sectionData.addAll(statsGenerator.buildRows(equipmentRows, statsGenerator.context, statsGenerator.detail))
                    }
                    
                    FenveTixStatsSectionHeader.PerformanceMeasurements -> {
                        sectionData.addAll(statsGenerator.buildRows(dataPageType.getRowsForPage(statsGenerator.detail?.config?.firstOrNull(), statsGenerator.detail), statsGenerator.context, statsGenerator.detail))
                    }
                    
                    FenveTixStatsSectionHeader.Location -> {
                        val locationData = listOf<DiveDetailStatsDataRow>(
                            DiveDetailStatsDataRow.LocationName,
                            DiveDetailStatsDataRow.EntryType,
                            DiveDetailStatsDataRow.EntryPoint,
                            DiveDetailStatsDataRow.ExitPoint
                        )

                        sectionData.addAll(statsGenerator.buildRows(locationData, statsGenerator.context, statsGenerator.detail))
                    }
                    
                    FenveTixStatsSectionHeader.Environment -> {
                        val detail = statsGenerator.detail
                        // Only logs from a Garmin device get an Elevation row.
                        val isGarminDevice = detail?.activitySource == ActivitySource.GarminDevice
                        val environmentData = mutableListOf(
                            DiveDetailStatsDataRow.WaterType,
                            DiveDetailStatsDataRow.Current,
                            DiveDetailStatsDataRow.VisibilityDepth,
                            DiveDetailStatsDataRow.AvgWaterTemperature,
                            DiveDetailStatsDataRow.MinWaterTemperature,
                            DiveDetailStatsDataRow.MaxWaterTemperature,
                            DiveDetailStatsDataRow.SurfaceCondition,
                        )
                        
                        if (isGarminDevice) {
                            environmentData.add(DiveDetailStatsDataRow.Elevation)
                        }
                        
                        sectionData.addAll(statsGenerator.buildRows(environmentData, statsGenerator.context, statsGenerator.detail))
                    }
                }
            }
            
            // The detail section is always added when a detail exists, because TimeAndDepth is
            // always the first section.
            items.add(createSection(Group.Detail, sectionData, context.getString(R.string.log_detail)))
            
            // Gases (only when advanced data is available, it's not apnea mode and the gas list is not empty)
            if (fenvetix.canShowAdvanced && !fenvetix.diveType.isApnea && fenvetix.equipment.gases.isNotEmpty()) {
                // Each gas item keeps its position in equipment.gases as its index.
                val gasItems = fenvetix.equipment.gases.mapIndexed { index, gas ->
                    GasListItem(index, gas)
                }

                val gasAccessories: MutableList<Any> = gasItems.toMutableList()

                // The tank sensors row follows the last gas item and is added only when at least
                // one sensor exists.
                val sensors = fenvetix.sortedTankSensors
                if (!sensors.isNullOrEmpty()) {
                    gasAccessories.add(FenveTixItems.StatsRow.TankSensors)
                }

                items.add(createSection(Group.Gas, gasAccessories, context.getString(R.string.gas)))
            }
            
            // Gear button
            if (!isOffline && !isUnsaved) {
                // Gear is offered only for saved logs without a local id. An empty gear list shows
                // the empty placeholder instead of the gear row.
                val gearAccessory = if (fenvetix.gears.isEmpty()) {
                    EmptyGearItem()
                } else {
                    FenveTixItems.StatsRow.Gear
                }
                items.add(createGroup(Group.Gear, listOf(gearAccessory)))
            }
            
            // Environment weather card (only if weather data exists)
            fenvetix.weather?.let { weather ->
                if (weather.hasAnyData()) {
                    items.add(createGroup(Group.Environment, listOf(EnvironmentWeatherCard()), context.getString(R.string.environment), showDivider = true))
                }
            }
            
            // Device row (only when device info is available)
            fenvetix.deviceInfo?.let { deviceInfo ->
                if (!deviceInfo.isUnknown) {
                    items.add(createGroup(Group.Device, listOf(DeviceRow()), context.getString(R.string.device), showDivider = true))
                }
            }
            
            // Nearby site info (only when nearby site data is available)
            if (fenveTixInput?.nearbySite != null) {
                items.add(createGroup(Group.NearbyPelsaLin, listOf(NearbyDiveSiteCard()), context.getString(R.string.nearby_dive_site), showDivider = true))
            }
        }
        
        return items
    }
    
    /**
     * "Generated" means the activity source is a Garmin device. A null detail or an unlisted dive
     * type falls back to the basic pages, so a null detail maps to BasicManual.
     */
    private fun getDataPageType(detail: DiveDetail?): StatsPageType {
        val isGenerated = detail?.activitySource == ActivitySource.GarminDevice
        return when (detail?.diveType) {
            // APNEA_HUNT shares the apnea pages.
            DiveType.APNEA, DiveType.APNEA_HUNT -> {
                if (isGenerated) StatsPageType.ApneaGenerated else StatsPageType.ApneaManual
            }
            DiveType.CCR -> {
                if (isGenerated) StatsPageType.CcrGenerated else StatsPageType.CcrManual
            }
            else -> {
                if (isGenerated) StatsPageType.BasicGenerated else StatsPageType.BasicManual
            }
        }
    }
}
