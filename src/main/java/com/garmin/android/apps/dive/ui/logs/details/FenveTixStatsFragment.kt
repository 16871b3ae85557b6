/*
 * Shows a scrollable stats page for one dive log, using dive state from a view model shared with
 * the host activity. RenderContent reads the latest state and passes it to Content once a result
 * exists. Content chooses a page type from the dive type and the activity source. It then builds
 * an ordered list of section headers that have something to show, and expands each header into a
 * header row followed by its data rows. The resulting flat list is drawn in a Column. The header
 * list and the row-building pass must agree, because every header added gets a header row even if
 * its rows turn out empty.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.common.compose.components.ComposeFragment
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.StatBit
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsSectionHeader
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsDataRow
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsGenerator

import ui.components.HeaderRow
import app.logs.stats.DataRowItem
import app.logs.stats.SectionFooterContainer
import app.logs.stats.SectionHeaderContainer
import app.logs.stats.StatsListItem
import rows.generateDataRows
import theme.DiveTheme
import typography.AppTypography

internal class FenveTixStatsFragment : ComposeFragment() {

    /**
     * activityViewModels scopes this view model to the host activity, so this fragment reads the
     * same dive state as anything else in that activity that uses it.
     */
    private val viewModel: DiveDataViewModel by activityViewModels()

    @Composable
    override fun RenderContent() {
        // collectAsState makes this composable recompose on each emission from diveStateSource.
        // While the state or its result is null, nothing is rendered.
        val diveDetail = viewModel.diveStateSource.collectAsState().value?.result
        diveDetail?.let {
            // getDiveId may return null. Content reads null as meaning no single dive is selected.
            Content(it, viewModel.getDiveId())
        }
    }

    @Composable
    fun Content(diveDetail: DiveDetailData, diveId: Long?) {
        val context = LocalContext.current
        // This flag matters only for the Basic and Ccr time rows. When it is false, a
        // BottomTimeAllDives row is inserted after BottomTime.
        val isDiveSelected = diveId != null
        val diveData = diveDetail.diveDetail

        // Each branch picks the Generated variant when the activity source is
        // ActivitySource.GarminDevice, and the Manual variant for any other source, including
        // null. If diveData or its diveType is null, the else branch yields BasicManual. For
        // example, an APNEA_HUNT dive from a Garmin device maps to ApneaGenerated.
        val pageType = when (diveData?.diveType) {
            DiveType.APNEA,
            DiveType.APNEA_HUNT -> {
                if (diveData?.activitySource == ActivitySource.GarminDevice) {
                    DiveDetailStatsGenerator.StatsPageType.ApneaGenerated
                } else {
                    DiveDetailStatsGenerator.StatsPageType.ApneaManual
                }
            }
            DiveType.CCR -> {
                if (diveData?.activitySource == ActivitySource.GarminDevice) {
                    DiveDetailStatsGenerator.StatsPageType.CcrGenerated
                } else {
                    DiveDetailStatsGenerator.StatsPageType.CcrManual
                }
            }
            DiveType.POOL_APNEA -> {
                if (diveData?.activitySource == ActivitySource.GarminDevice) {
                    DiveDetailStatsGenerator.StatsPageType.PoolApneaGenerated
                } else {
                    DiveDetailStatsGenerator.StatsPageType.PoolApneaManual
                }
            }
            else -> {
                if (diveData?.activitySource == ActivitySource.GarminDevice) {
                    DiveDetailStatsGenerator.StatsPageType.BasicGenerated
                } else {
                    DiveDetailStatsGenerator.StatsPageType.BasicManual
                }
            }
        }

        // The order of additions here is the order the sections appear on screen. TimeAndDepth is
        // always first, and every later section is optional.
        val sections = mutableListOf<FenveTixStatsSectionHeader>().apply {
            add(FenveTixStatsSectionHeader.TimeAndDepth)
            // The same getRowsForPage call builds this section's rows further down. The header is
            // added only when that list is non-empty, so both calls must take the same arguments.
            if (pageType.getRowsForPage(diveData?.config?.firstOrNull(), diveData).isNotEmpty()) {
                add(FenveTixStatsSectionHeader.PerformanceMeasurements)
            }
            // For pool apnea, each interval section is added only when at least one of its rows
            // has a non-null value for that interval type. DYN uses intervalRows(true), while STA
            // and REST use intervalRows(false), matching the calls in the row pass below.
            if (diveData?.diveType?.isPoolApnea() == true) {
                mapOf(
                    FenveTixStatsSectionHeader.DynStats to PoolApneaIntervalType.DYN,
                    FenveTixStatsSectionHeader.StaStats to PoolApneaIntervalType.STA,
                    FenveTixStatsSectionHeader.RestStats to PoolApneaIntervalType.REST
                ).forEach { (sectionHeader, type) ->
                    val data = DiveDetailStatsGenerator.StatsPageType.intervalRows(type == PoolApneaIntervalType.DYN)
                    // map evaluates getRowValue for every row before any checks for a non-null
                    // value, so all rows are read even when the first one already has data.
                    val hasData = data.map { it.getRowValue(diveData, type) }.any { it != null }
                    if (hasData) add(sectionHeader)
                }
            }
            // When diveData is null, both this check and the next one are false, so Location and
            // Environment are left out.
            if (diveData?.canShowLocation == true) {
                add(FenveTixStatsSectionHeader.Location)
            }
            if (diveData?.canShowAdvanced == true) {
                add(FenveTixStatsSectionHeader.Environment)
            }
        }

        val statsList = mutableListOf<StatsListItem>()
        // Each section contributes its header row first and then its own rows, all appended to the
        // single statsList in section order.
        sections.forEach { sectionHeader ->
            val showPrivacyIndicator =
                sectionHeader == FenveTixStatsSectionHeader.PerformanceMeasurements
                    && diveData?.canShowAdvancedPrivacyIndicator == true
            statsList.add(sectionHeader.toRow(context, showPrivacyIndicator))
            statsList.addAll(
                when (sectionHeader) {
                    FenveTixStatsSectionHeader.TimeAndDepth -> {
                        val dataRows = when (pageType) {
                            DiveDetailStatsGenerator.StatsPageType.BasicManual,
                            DiveDetailStatsGenerator.StatsPageType.BasicGenerated,
                            DiveDetailStatsGenerator.StatsPageType.CcrManual,
                            DiveDetailStatsGenerator.StatsPageType.CcrGenerated -> {
                                arrayListOf(
                                    DiveDetailStatsDataRow.BottomTime,
                                    DiveDetailStatsDataRow.SurfaceInterval,
                                    DiveDetailStatsDataRow.MaxDepth,
                                    DiveDetailStatsDataRow.Weight
                                ).apply {
                                    // AvgDepth goes right after SurfaceInterval, and
                                    // BottomTimeAllDives goes right after BottomTime. With both
                                    // inserts, [BottomTime, SurfaceInterval, MaxDepth, Weight]
                                    // first becomes [BottomTime, SurfaceInterval, AvgDepth,
                                    // MaxDepth, Weight]. The second insert at index 0+1 then gives
                                    // [BottomTime, BottomTimeAllDives, SurfaceInterval, AvgDepth,
                                    // MaxDepth, Weight].
                                    if (diveData?.profile?.averageDepth != null) {
                                        indexOf(DiveDetailStatsDataRow.SurfaceInterval)
                                            .takeIf { it != -1 }
                                            ?.let { pos -> add(pos + 1, DiveDetailStatsDataRow.AvgDepth) }
                                    }
                                    if (!isDiveSelected) {
                                        indexOf(DiveDetailStatsDataRow.BottomTime)
                                            .takeIf { it != -1 }
                                            ?.let { pos -> add(pos + 1, DiveDetailStatsDataRow.BottomTimeAllDives) }
                                    }
                                }
                            }
                            DiveDetailStatsGenerator.StatsPageType.ApneaManual,
                            DiveDetailStatsGenerator.StatsPageType.ApneaGenerated -> {
                                arrayListOf(
                                    DiveDetailStatsDataRow.SessionBottomTime,
                                    DiveDetailStatsDataRow.SessionSurfaceTime,
                                    DiveDetailStatsDataRow.SessionHangTime,
                                    DiveDetailStatsDataRow.DeepestDive,
                                    DiveDetailStatsDataRow.LongestDive,
                                    DiveDetailStatsDataRow.AvgDepth,
                                    DiveDetailStatsDataRow.Weight
                                ).apply {
                                    // EventType is put at the front, and manual apnea pages then
                                    // drop AvgDepth. For example, ApneaManual with an event type
                                    // lists EventType, SessionBottomTime, SessionSurfaceTime,
                                    // SessionHangTime, DeepestDive, LongestDive, Weight.
                                    if (diveData?.eventType != null) {
                                        add(0, DiveDetailStatsDataRow.EventType)
                                    }
                                    if (pageType == DiveDetailStatsGenerator.StatsPageType.ApneaManual) {
                                        remove(DiveDetailStatsDataRow.AvgDepth)
                                    }
                                }
                            }
                            DiveDetailStatsGenerator.StatsPageType.PoolApneaManual,
                            DiveDetailStatsGenerator.StatsPageType.PoolApneaGenerated -> {
                                // Pool apnea pages show the same five rows for both manual and
                                // device sources.
                                listOfNotNull(
                                    DiveDetailStatsDataRow.SessionTime,
                                    DiveDetailStatsDataRow.LongestDistance,
                                    DiveDetailStatsDataRow.LongestInterval,
                                    DiveDetailStatsDataRow.Weight,
                                    DiveDetailStatsDataRow.PoolSize
                                )
                            }
                        }
                        // Equipment rows are appended after the time rows in the order SuitType,
                        // Thickness, Equipment, each only when its field is non-null. If equipment
                        // itself is null, none are added. The local list here holds data rows, not
                        // section headers.
                        generateDataRows(dataRows, context, diveData, null).toMutableList().apply {
                            val sections = mutableListOf<DiveDetailStatsDataRow>()
                            diveData?.equipment?.let { equipment ->
                                if (equipment.suitTypeLegacy != null) {
                                    sections.add(DiveDetailStatsDataRow.SuitType)
                                }
                                if (equipment.suitThickness != null) {
                                    sections.add(DiveDetailStatsDataRow.Thickness)
                                }
                                if (equipment.equipment != null) {
                                    sections.add(DiveDetailStatsDataRow.Equipment)
                                }
                            }
                            addAll(generateDataRows(sections, context, diveData, null))
                        }
                    }
                    FenveTixStatsSectionHeader.PerformanceMeasurements -> {
                        // These are the same arguments used for the header check above, so this
                        // list is non-empty whenever this section was added.
                        val dataRows = pageType.getRowsForPage(diveData?.config?.firstOrNull(), diveData)
                        val dataList =
                            generateDataRows(dataRows, context, diveData, null).toMutableList()
                        // The footer is added only when a rate row is present and some sorted tank
                        // sensor has usedForGasRate set. It names the first such sensor and is
                        // prefixed with an asterisk. If no sensor qualifies, there is no footer.
                        if (dataRows.contains(DiveDetailStatsDataRow.AvgSAC)
                            || dataRows.contains(DiveDetailStatsDataRow.AvgRMV)
                            || dataRows.contains(DiveDetailStatsDataRow.AvgPressureRate)
                        ) {
                            diveData
                                ?.sortedTankSensors?.firstOrNull { it.usedForGasRate }
                                ?.let { sensor ->
                                    dataList.add(
                                        SectionFooterContainer(
                                            "*${context.getString(R.string.dive_nautilus_stats_section_header_performance_measurements_rate_measurements_footer, sensor.name)}"
                                        )
                                    )
                                }
                        }
                        dataList
                    }
                    // Passing the interval type makes each row read the values for that interval.
                    // STA and REST share the same row set and differ only in this type.
                    FenveTixStatsSectionHeader.DynStats ->
                        generateDataRows(
                            DiveDetailStatsGenerator.StatsPageType.intervalRows(true),
                            context,
                            diveData,
                            PoolApneaIntervalType.DYN
                        )
                    FenveTixStatsSectionHeader.StaStats ->
                        generateDataRows(
                            DiveDetailStatsGenerator.StatsPageType.intervalRows(false),
                            context,
                            diveData,
                            PoolApneaIntervalType.STA
                        )
                    FenveTixStatsSectionHeader.RestStats ->
                        generateDataRows(
                            DiveDetailStatsGenerator.StatsPageType.intervalRows(false),
                            context,
                            diveData,
                            PoolApneaIntervalType.REST
                        )
                    // Location always requests these four rows. The section itself appears only
                    // when canShowLocation is true.
                    FenveTixStatsSectionHeader.Location ->
                        generateDataRows(
                            listOfNotNull(
                                DiveDetailStatsDataRow.LocationName,
                                DiveDetailStatsDataRow.EntryType,
                                DiveDetailStatsDataRow.EntryPoint,
                                DiveDetailStatsDataRow.ExitPoint
                            ),
                            context,
                            diveData,
                            null
                        )
                    // Environment always requests the seven water and surface rows. Elevation is
                    // appended only for activities whose source is a Garmin device.
                    FenveTixStatsSectionHeader.Environment -> {
                        val isGarminDevice =
                            diveData?.activitySource == ActivitySource.GarminDevice
                        val dataRows = mutableListOf<DiveDetailStatsDataRow>().apply {
                            add(DiveDetailStatsDataRow.WaterType)
                            add(DiveDetailStatsDataRow.Current)
                            add(DiveDetailStatsDataRow.VisibilityDepth)
                            add(DiveDetailStatsDataRow.AvgWaterTemperature)
                            add(DiveDetailStatsDataRow.MinWaterTemperature)
                            add(DiveDetailStatsDataRow.MaxWaterTemperature)
                            add(DiveDetailStatsDataRow.SurfaceCondition)
                            if (isGarminDevice) {
                                add(DiveDetailStatsDataRow.Elevation)
                            }
                        }
                        generateDataRows(dataRows, context, diveData, null)
                    }
                    // Remaining sections have no rows of their own
                    else -> emptyList()
                }
            )
        }
        // All rows are composed at once inside a scrolling Column rather than lazily. Any
        // StatsListItem that is not a data row, footer or header draws nothing.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            statsList.forEach { listRow ->
                when (listRow) {
                    is DataRowItem ->
                        StatBit(listRow.dataDescriptor, null, listRow.dataValue, null, null)
                    is SectionFooterContainer -> {
                        // Footers use footnote style with small padding, so they sit under the
                        // rows of their section.
                        Text(
                            text = listRow.sectionFooter,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                            style = DiveTheme.textStyle(AppTypography.footnote)
                        )
                    }
                    is SectionHeaderContainer -> HeaderRow(listRow.sectionHeader)
                    else -> {}
                }
            }
        }
    }
}
