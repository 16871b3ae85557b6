/*
 * Enumerates the rows of the dive detail statistics and, for some of them, pulls each row's raw
 * value out of a DiveDetail. getRowValue switches on the constant. Heart-rate rows read either
 * whole-dive figures or the apnea summary for one interval type, depending on whether a type is
 * passed. Distance rows are wrapped in a UnitMeasurement in the metric system and then converted
 * with toMeasurement, while the other apnea values are returned as stored. Every lookup uses safe
 * calls, so a null DiveDetail or any missing level yields null.
 */
package com.garmin.android.apps.dive.ui.logs.stats.detail

import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.util.data.MeasurementSystem

/**
 * Ten constants have a branch in getRowValue, from AvgHeartRate to MaxVelocity; all the others
 * reach the else branch, which throws IllegalStateException.
 */
enum class DiveDetailStatsDataRow {
    // Dive Information
    BottomTime,
    BottomTimeAllDives,
    SurfaceInterval,
    AvgDepth,
    Weight,
    MaxDepth,
    Conservatism,

    // Dive Computer Data
    EnteringN2Loading,
    ExitingN2Loading,
    EnteringCNSLoading,
    ExitingCNSLoading,
    OTUGain,

    // Biometric Data
    AvgHeartRate,
    MaxHeartRate,
    MinHeartRate,
    Calories,

    Algorithm,

    // Gases
    AvgSAC,
    AvgRMV,
    AvgPressureRate,
    PO2SetPointLow,
    PO2SetPointLowDepth,
    PO2SetPointHigh,
    PO2SetPointHighDepth,

    EventType,

    // Apnea Information
    SessionBottomTime,
    SessionTime,
    DeepestDive,
    LongestDive,
    AscentTime,
    AvgAscentRate,
    MaxAscentRate,
    DescentTime,
    AvgDescentRate,
    MaxDescentRate,
    SessionSurfaceTime,
    SessionHangTime,
    LongestDistance,
    LongestInterval,
    TotalIntervals,
    TotalTime,
    TotalDistance,
    AvgVelocity,
    MaxVelocity,

    // Location Information
    PoolSize,
    LocationName,
    EntryType,
    EntryPoint,
    ExitPoint,
    WaterType,
    Current,
    VisibilityDepth,
    AvgWaterTemperature,
    MinWaterTemperature,
    MaxWaterTemperature,
    SurfaceCondition,
    Elevation,

    // Miscellaneous Information
    SuitType,
    Thickness,

    // Equipment
    Equipment;


    /**
     * This method will perform the checks on the [DiveDetail] object to find the specific row and check if the object is null or not. It
     * returns null if the value is missing and throws for rows that have no such check.
     */
    fun getRowValue(diveDetail: DiveDetail?, apneaIntervalType: PoolApneaIntervalType?): Any? {
        return when (this) {
            AvgHeartRate -> {
                // A null interval type selects the whole-dive value from performance; a non-null
                // type reads the matching summary entry, and its avgHR is converted with toInt.
                if (apneaIntervalType == null) {
                    diveDetail?.performance?.avgHr
                } else {
                    // summaryMap is keyed by PoolApneaIntervalType, so a type with no entry gives
                    // a null summary and a null result.
                    val summary = diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)
                    summary?.avgHR?.toInt()
                }
            }

            MaxHeartRate -> {
                if (apneaIntervalType == null) {
                    diveDetail?.performance?.maxHr
                } else {
                    val summary = diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)
                    summary?.maxHR?.toInt()
                }
            }

            MinHeartRate -> {
                if (apneaIntervalType == null) {
                    // Unlike the average and maximum, the whole-dive minimum is read from
                    // diveDetail itself rather than from performance.
                    diveDetail?.minHr
                } else {
                    val summary = diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)
                    summary?.minHR?.toInt()
                }
            }

            LongestDistance -> {
                if (apneaIntervalType != null) {
                    diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)?.longestDistance?.let {
                        UnitMeasurement(
                            it,
                            MeasurementSystem.Metric,
                            2
                        ).toMeasurement()
                    }
                } else {
                    // The session-wide longestDistanceTraveled needs toFloat before wrapping,
                    // whereas the per-interval longestDistance is passed as is; both branches use
                    // the metric system and 2 as the third UnitMeasurement argument.
                    diveDetail?.apnea?.summary?.longestDistanceTraveled?.toFloat()?.let {
                        UnitMeasurement(
                            it,
                            MeasurementSystem.Metric,
                            2
                        ).toMeasurement()
                    }
                }
            }

            // This row ignores apneaIntervalType and always reads the session summary's
            // longestApneaDuration.
            LongestInterval -> diveDetail?.apnea?.summary?.longestApneaDuration

            // TotalIntervals through MaxVelocity are only read per interval type, so without a
            // type they return null even when diveDetail holds apnea data.
            TotalIntervals -> if (apneaIntervalType == null) {
                null
            } else {
                diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)?.totalIntervals
            }

            TotalTime -> if (apneaIntervalType == null) {
                null
            } else {
                diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)?.totalTime
            }

            TotalDistance -> if (apneaIntervalType == null) {
                null
            } else {
                // Of these per-type rows, only TotalDistance is wrapped as a measurement; the
                // counts, times and velocities are returned raw.
                diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)?.totalDistance?.toFloat()?.let {
                    UnitMeasurement(
                        it,
                        MeasurementSystem.Metric,
                        2
                    ).toMeasurement()
                }
            }

            AvgVelocity -> if (apneaIntervalType == null) {
                null
            } else {
                diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)?.avgVelocity
            }

            MaxVelocity -> if (apneaIntervalType == null) {
                null
            } else {
                diveDetail?.apnea?.summary?.summaryMap?.get(apneaIntervalType)?.maxVelocity
            }

            else -> throw IllegalStateException("Missing a row for checking if value is empty")
        }
    }
}
