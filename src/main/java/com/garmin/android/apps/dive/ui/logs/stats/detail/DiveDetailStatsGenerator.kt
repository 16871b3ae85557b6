/*
 * Turns stat row kinds into display rows for a dive's detail screen, giving each one a localized
 * label, a value from the row's own describe, a multi-line flag and, for gas rate rows, a note
 * naming a tank. The nested page type enum decides which row kinds a stats page lists, from the
 * dive config and detail. A caller first takes rows from getRowsForPage, or from intervalRows for
 * one pool apnea interval type section, and then passes them to buildRows with a context and
 * detail. buildRows keeps no state between calls, so calls can come in any order.
 */
package com.garmin.android.apps.dive.ui.logs.stats.detail

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.logs.stats.DiveDetailStatsNote
import com.garmin.android.apps.dive.ui.logs.stats.DiveDetailStatsRow
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsDataRow.*

class DiveDetailStatsGenerator(
    val context: Context,
    val detail: DiveDetail?,
    val isOffline: Boolean
) {

    // Labels and values come from the context and detail passed here, not from the constructor
    // properties of the same name. Output keeps the order and length of rows. With an interval
    // type, the rows that have per-interval values show that interval type's.
    fun buildRows(
        rows: List<DiveDetailStatsDataRow>,
        context: Context,
        detail: DiveDetail?,
        intervalType: PoolApneaIntervalType? = null
    ): List<DiveDetailStatsRow> = rows.map { row ->

        DiveDetailStatsRow(
            label = when (row) {
                // The when is used as an expression with no else branch, so it must cover every
                // row kind; adding a row kind won't compile until it gets a label here. A few
                // labels come from strings whose names differ from the row, such as
                // LongestInterval, PoolSize and VisibilityDepth.
                BottomTime -> context.getString(R.string.dive_time)
                BottomTimeAllDives -> context.getString(R.string.dive_time_all_dives)
                SurfaceInterval -> context.getString(R.string.surface_interval)
                AvgDepth -> context.getString(R.string.avg_depth)
                Weight -> context.getString(R.string.weight)
                MaxDepth -> context.getString(R.string.max_depth)
                Conservatism -> context.getString(R.string.conservatism)
                EnteringN2Loading -> context.getString(R.string.entering_n2_loading)
                ExitingN2Loading -> context.getString(R.string.exiting_n2_loading)
                EnteringCNSLoading -> context.getString(R.string.entering_cns_loading)
                ExitingCNSLoading -> context.getString(R.string.exiting_cns_loading)
                OTUGain -> context.getString(R.string.otu_gain)
                AvgHeartRate -> context.getString(R.string.avg_heart_rate)
                MaxHeartRate -> context.getString(R.string.max_heart_rate)
                MinHeartRate -> context.getString(R.string.min_heart_rate)
                Calories -> context.getString(R.string.calories)
                Algorithm -> context.getString(R.string.algorithm)
                AvgSAC -> context.getString(R.string.avg_sac)
                AvgRMV -> context.getString(R.string.avg_rmv)
                AvgPressureRate -> context.getString(R.string.avg_pressure_rate)
                PO2SetPointLow -> context.getString(R.string.po2_setpoint_low)
                PO2SetPointLowDepth -> context.getString(R.string.po2_setpoint_low_depth)
                PO2SetPointHigh -> context.getString(R.string.po2_setpoint_high)
                PO2SetPointHighDepth -> context.getString(R.string.po2_setpoint_high_depth)
                EventType -> context.getString(R.string.event_type)
                SessionBottomTime -> context.getString(R.string.session_dive_time)
                SessionTime -> context.getString(R.string.session_time)
                DeepestDive -> context.getString(R.string.deepest_dive)
                LongestDive -> context.getString(R.string.longest_dive)
                AscentTime -> context.getString(R.string.ascent_time)
                AvgAscentRate -> context.getString(R.string.avg_ascent_rate)
                MaxAscentRate -> context.getString(R.string.max_ascent_rate)
                DescentTime -> context.getString(R.string.descent_time)
                AvgDescentRate -> context.getString(R.string.avg_descent_rate)
                MaxDescentRate -> context.getString(R.string.max_descent_rate)
                SessionSurfaceTime -> context.getString(R.string.sesion_surface_time)
                SessionHangTime -> context.getString(R.string.session_hang_time)
                LongestDistance -> context.getString(R.string.longest_distance)
                LongestInterval -> context.getString(R.string.details_stat_longest_breath_hold)
                TotalIntervals -> context.getString(R.string.total_intervals)
                TotalTime -> context.getString(R.string.details_stat_total_time)
                TotalDistance -> context.getString(R.string.total_distance)
                AvgVelocity -> context.getString(R.string.avg_velocity)
                MaxVelocity -> context.getString(R.string.max_velocity)
                PoolSize -> context.getString(R.string.pool_length)
                LocationName -> context.getString(R.string.location_name)
                EntryType -> context.getString(R.string.entry_type)
                EntryPoint -> context.getString(R.string.entry_point)
                ExitPoint -> context.getString(R.string.exit_point)
                WaterType -> context.getString(R.string.water_type)
                Current -> context.getString(R.string.current)
                VisibilityDepth -> context.getString(R.string.visibility)
                AvgWaterTemperature -> context.getString(R.string.avg_water_temperature)
                MinWaterTemperature -> context.getString(R.string.min_water_temperature)
                MaxWaterTemperature -> context.getString(R.string.max_water_temperature)
                SurfaceCondition -> context.getString(R.string.surface_conditions)
                Elevation -> context.getString(R.string.elevation)
                SuitType -> context.getString(R.string.suit_type)
                Thickness -> context.getString(R.string.thickness)
                Equipment -> context.getString(R.string.equipment)
            },
            value = row.describe(context, detail, intervalType),
            isMultiLine = row == Equipment,
            // Gas rate rows name the tank the rate was calculated from.
            note = when (row) {
                // Takes the first tank in sortedTankSensors order whose usedForGasRate is set, and
                // puts its name into the calculated-using string. The note's first argument is
                // null. A null detail, no tanks or no flagged tank gives a null note. Example:
                // sorted tanks [A unused, B used, C used] give a note built from B's name.
                AvgSAC, AvgRMV, AvgPressureRate -> detail
                    ?.sortedTankSensors
                    ?.firstOrNull { tank ->
                        tank.usedForGasRate
                    }
                    ?.let { tank ->
                        DiveDetailStatsNote(
                            null,
                            context.getString(R.string.calculated_using_tank_named, tank.name)
                        )
                    }
                else -> null
            }
        )
    }

    // Each constant stands for one stats page variant, and getRowsForPage maps it to a fixed row
    // list or to a list extended by the config and detail.
    enum class StatsPageType {
        BasicGenerated,
        BasicManual,
        ApneaGenerated,
        ApneaManual,
        CcrGenerated,
        CcrManual,
        PoolApneaGenerated,
        PoolApneaManual;

        companion object {
            /**
             * The rows of one pool apnea interval type's section: dynamic intervals also have the
             * distance and velocity rows, static and rest intervals only times and heart rates.
             */
            fun intervalRows(isDynamic: Boolean): List<DiveDetailStatsDataRow> =
                if (isDynamic) {
                    // In both lists the heart rate rows come last, in min, avg, max order, after
                    // the interval-specific rows.
                    listOf(
                        DiveDetailStatsDataRow.TotalIntervals,
                        DiveDetailStatsDataRow.TotalTime,
                        DiveDetailStatsDataRow.TotalDistance,
                        DiveDetailStatsDataRow.LongestDistance,
                        DiveDetailStatsDataRow.AvgVelocity,
                        DiveDetailStatsDataRow.MaxVelocity,
                        DiveDetailStatsDataRow.MinHeartRate,
                        DiveDetailStatsDataRow.AvgHeartRate,
                        DiveDetailStatsDataRow.MaxHeartRate
                    )
                } else {
                    listOf(
                        DiveDetailStatsDataRow.TotalIntervals,
                        DiveDetailStatsDataRow.TotalTime,
                        DiveDetailStatsDataRow.MinHeartRate,
                        DiveDetailStatsDataRow.AvgHeartRate,
                        DiveDetailStatsDataRow.MaxHeartRate
                    )
                }
        }

        /**
         * Appends in the fixed order AvgSAC, AvgRMV, AvgPressureRate, each only when the detail
         * has the matching average (avgVSAC, avgRMV, avgPSAC). A null detail makes every check
         * false and adds nothing. Example: avgVSAC null with avgRMV and avgPSAC set appends AvgRMV
         * then AvgPressureRate. As a member extension of the enum, it can only be called where an
         * enum constant is the receiver, as in getRowsForPage.
         */
        fun MutableList<DiveDetailStatsDataRow>.addGasRateRows(detail: DiveDetail?) {
            when {
                detail?.avgVSAC != null -> add(DiveDetailStatsDataRow.AvgSAC)
            }

            when {
                detail?.avgRMV != null -> add(DiveDetailStatsDataRow.AvgRMV)
            }

            when {
                detail?.avgPSAC != null -> add(DiveDetailStatsDataRow.AvgPressureRate)
            }
        }

        /**
         * The low and high set point rows are always added, low first. Each depth row follows its
         * set point only when that set point's mode is Automatic, so a null config adds just two
         * rows and the result has two to four. It returns the same list it changed, not a copy,
         * and the callers below ignore the return value.
         */
        fun MutableList<DiveDetailStatsDataRow>.addPo2SetPointRows(config: DiveConfig?): List<DiveDetailStatsDataRow> {
            add(DiveDetailStatsDataRow.PO2SetPointLow)

            when {
                config?.ccrLowSetPointMode == DiveConfig.CCRMode.Automatic -> add(DiveDetailStatsDataRow.PO2SetPointLowDepth)
            }

            add(DiveDetailStatsDataRow.PO2SetPointHigh)

            when {
                config?.ccrHighSetPointMode == DiveConfig.CCRMode.Automatic -> add(DiveDetailStatsDataRow.PO2SetPointHighDepth)
            }

            return this
        }

        /**
         * Manual basic and apnea pages and both pool apnea pages return empty lists. The generated
         * basic and CCR pages, and the manual CCR page, depend on config and detail. Example:
         * BasicGenerated with a tissue model and only avgVSAC set gives the 9 fixed rows, then
         * Algorithm, then AvgSAC, for 11 rows.
         */
        fun getRowsForPage(
            config: DiveConfig?,
            detail: DiveDetail?
        ): List<DiveDetailStatsDataRow> {
            // This when is exhaustive over the enum, so a new page type won't compile until it is
            // given a row list here.
            return when (this) {
                BasicGenerated ->
                    mutableListOf(
                        DiveDetailStatsDataRow.Conservatism,
                        DiveDetailStatsDataRow.EnteringN2Loading,
                        DiveDetailStatsDataRow.ExitingN2Loading,
                        DiveDetailStatsDataRow.EnteringCNSLoading,
                        DiveDetailStatsDataRow.ExitingCNSLoading,
                        DiveDetailStatsDataRow.OTUGain,
                        DiveDetailStatsDataRow.AvgHeartRate,
                        DiveDetailStatsDataRow.MaxHeartRate,
                        DiveDetailStatsDataRow.Calories
                    ).apply {
                        // Algorithm is added only when the config names a tissue model, and it
                        // sits before the gas rate rows, which must stay last.
                        when {
                            config?.tissueModel != null -> add(DiveDetailStatsDataRow.Algorithm)
                        }

                        addGasRateRows(detail)
                    }
                // This list is fixed and reads neither config nor detail.
                ApneaGenerated ->
                    listOf(
                        DiveDetailStatsDataRow.DescentTime,
                        DiveDetailStatsDataRow.AvgDescentRate,
                        DiveDetailStatsDataRow.MaxDescentRate,
                        DiveDetailStatsDataRow.AscentTime,
                        DiveDetailStatsDataRow.AvgAscentRate,
                        DiveDetailStatsDataRow.MaxAscentRate,
                        DiveDetailStatsDataRow.AvgHeartRate,
                        DiveDetailStatsDataRow.MaxHeartRate,
                        DiveDetailStatsDataRow.Calories
                    )
                // Returns an empty list, so a manual apnea page builds no stat rows.
                ApneaManual -> emptyList()
                // Pool apnea sessions show their stats per interval type instead.
                PoolApneaGenerated, PoolApneaManual -> emptyList()
                // The order is the six loading rows, then the set point rows, then heart rate and
                // calories, then Algorithm, then gas rates. Example: low mode Automatic, high mode
                // not Automatic, a tissue model and no gas rate averages give 6 + 3 + 3 + 1 = 13
                // rows.
                CcrGenerated -> mutableListOf(
                    DiveDetailStatsDataRow.Conservatism,
                    DiveDetailStatsDataRow.EnteringN2Loading,
                    DiveDetailStatsDataRow.ExitingN2Loading,
                    DiveDetailStatsDataRow.EnteringCNSLoading,
                    DiveDetailStatsDataRow.ExitingCNSLoading,
                    DiveDetailStatsDataRow.OTUGain
                ).apply {
                    // Runs on the list being built by apply, so the set point rows land right
                    // after OTUGain and before the heart rate rows added next.
                    addPo2SetPointRows(config)

                    addAll(
                        listOf(
                            DiveDetailStatsDataRow.AvgHeartRate,
                            DiveDetailStatsDataRow.MaxHeartRate,
                            DiveDetailStatsDataRow.Calories
                        )
                    )

                    when {
                        config?.tissueModel != null -> add(DiveDetailStatsDataRow.Algorithm)
                    }

                    addGasRateRows(detail)
                }

                // A manual CCR page shows only the set point rows, two to four of them depending
                // on the two modes.
                CcrManual -> mutableListOf<DiveDetailStatsDataRow>().apply {
                    addPo2SetPointRows(config)
                }

                // Returns an empty list, so a manual basic page builds no stat rows.
                BasicManual -> emptyList()
            }
        }
    }
}
