/*
 * Maps each concrete metric subtype to how it is drawn and which data it reads, using type checks
 * on the receiver. This covers color, color resource, styled label, display name, sampling
 * interval, the velocity flag, record key and isSimple. getColorRes, getStyledLabel,
 * getDisplayName, recordKey and isSimple end in an else that throws NoWhenBranchMatchedException,
 * so a new subtype must be added to each of them. intervalMs and isVelocityType fall back to
 * defaults instead. getColor builds on getColorRes and, only for SummaryDepthMetric, sets alpha to
 * 0, so that line is fully transparent.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.inlinefield.Nuance
import app.inlinefield.NuanceTextResolver
import app.ui.helper.DiveUtils
import app.ui.helper.isVelocitySmoothingEnabled
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.type.PoolApneaIntervalType

/**
 * Metrics that can be displayed on the various dive activity charts.
 */
abstract class DiveMetric {
    /**
     *  Returns the color that should be used for this metric on the given context.
     */
    fun getColor(context: Context) = when (this) {
        is SummaryDepthMetric -> ColorUtils.setAlphaComponent(
            ContextCompat.getColor(context, this.getColorRes(context)),
            0
        )
        else -> ContextCompat.getColor(context, this.getColorRes(context))
    }

    /**
     *  Returns the color resource that should be used for this metric on the given context.
     */
    fun getColorRes(context: Context) = when (this) {
        is DepthMetric,
        is NoTooltipDepthMetric,
        is SummaryDepthMetric -> R.color.signatureBlue
        is CustomMetric -> this.lineColor
        is HeartRateMetric -> R.color.velocity
        is Po2Metric,
        is PoolDynMetric -> R.color.skinTemperature
        is TemperatureMetric,
        is HeartRateCompactMetric -> R.color.coreTemperature
        is NextStopDepthMetric -> R.color.tankPressure
        is VsacMetric, is ApneaHangMetric -> R.color.diagnosticAmber
        is RmvMetric -> R.color.fuelGaugeHappy
        is PsacMetric -> R.color.diagnosticGreen
        is TankPressureMetric -> this.tankIndex.chipIndex.getColorRes()
        is ApneaDescentMetric, is ApneaVelocityMetric -> R.color.pressureProfile
        is ApneaAscentMetric, is PoolStaMetric -> R.color.treadmillVelocity
        is PoolRestMetric -> R.color.PMC_max
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Resolves this metric's color resource to its string form with the neutral nuance.
     */
    fun getStyledLabel(context: Context) =
        NuanceTextResolver.getNuanceText(context, when (this) {
            is DepthMetric,
            is NoTooltipDepthMetric,
            is ApneaDescentMetric,
            is ApneaVelocityMetric,
            is SummaryDepthMetric -> R.color.signatureBlue
            is CustomMetric -> this.lineColor
            is HeartRateMetric,
            is NextStopDepthMetric -> R.color.unit_hr
            is Po2Metric,
            is PoolDynMetric -> R.color.unit_po2
            is TemperatureMetric,
            is HeartRateCompactMetric -> R.color.unit_temperature
            is VsacMetric,
            is ApneaHangMetric -> R.color.unit_mps
            is RmvMetric -> R.color.unit_fuel
            is PsacMetric -> R.color.unit_pace
            is TankPressureMetric -> this.tankIndex.chipIndex.getColorRes()
            is ApneaAscentMetric,
            is PoolStaMetric -> R.color.unit_sta
            is PoolRestMetric -> R.color.dive_unit_pi
            else -> throw NoWhenBranchMatchedException()
        }, nuance = Nuance.Base)


    /**
     * Returns the display string that should be used for this metric.
     */
    fun getDisplayName(context: Context): String? {
        // Metrics without a name of their own return null, which callers must handle.
        return when (this) {
            is DepthMetric,
            is NoTooltipDepthMetric,
            is CustomMetric,
            is SummaryDepthMetric -> context.getString(R.string.dive_record_key_depth)
            is ApneaDescentMetric -> context.getString(R.string.dive_velocity)
            is PoolDynMetric -> PoolApneaIntervalType.DYN.displayString(context)
            is PoolStaMetric -> PoolApneaIntervalType.STA.displayString(context)
            is PoolRestMetric -> PoolApneaIntervalType.REST.displayString(context)
            is HeartRateMetric,
            is Po2Metric,
            is PsacMetric,
            is RmvMetric,
            is VsacMetric,
            is TankPressureMetric,
            is TemperatureMetric,
            is ApneaVelocityMetric -> null
            is HeartRateCompactMetric -> context.getString(R.string.dive_log_activity_metric_hr)
            is NextStopDepthMetric -> context.getString(R.string.dive_nextstop_auto_title)
            is ApneaAscentMetric -> context.getString(R.string.arena_dash_max_pace)
            is ApneaHangMetric -> context.getString(R.string.pool_ttsl_offset)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns 1_000 for PoolDynMetric and HeartRateCompactMetric, 1_500 for PoolStaMetric and
     * 2_000 for every other subtype. Unlike the mappings that throw, an unlisted subtype silently
     * gets 2_000 here. The value is recomputed on each read, and its type is inferred as Int.
     */
    val intervalMs get() = when (this) {
        is PoolDynMetric,
        is HeartRateCompactMetric -> 1_000
        is PoolStaMetric -> 1_500
        else -> 2_000
    }

    /**
     * True only for ApneaDescentMetric, ApneaAscentMetric and ApneaHangMetric. ApneaVelocityMetric
     * reads the same velocity record key in recordKey but is false here, so code keyed on this
     * flag treats it differently from those three. Any other subtype, including an unlisted one,
     * gives false rather than throwing.
     */
    val isVelocityType: Boolean
        get() = when (this) {
            is ApneaDescentMetric,
            is ApneaAscentMetric,
            is ApneaHangMetric -> true
            else -> false
        }

    /**
     * Picks the record series a metric reads. For the four apnea subtypes, the key is
     * VelocityRollingAverage when DiveUtils.isVelocitySmoothingEnabled() returns true and Velocity
     * otherwise. That check runs on every read, so two reads can return different keys if the
     * setting changes in between. All depth variants, including CustomMetric and
     * SummaryDepthMetric, share Depth. HeartRateMetric and HeartRateCompactMetric share HR, and
     * the three pool subtypes share PoolApnea. An unlisted subtype throws
     * NoWhenBranchMatchedException.
     */
    val recordKey
        get() = when (this) {
            is DepthMetric,
            is NoTooltipDepthMetric,
            is CustomMetric,
            is SummaryDepthMetric -> RecordMetaData.Key.Depth
            is HeartRateMetric,
            is HeartRateCompactMetric -> RecordMetaData.Key.HR
            is Po2Metric -> RecordMetaData.Key.PO2
            is TemperatureMetric -> RecordMetaData.Key.Temperature
            is NextStopDepthMetric -> RecordMetaData.Key.NextStopDepth
            is VsacMetric -> RecordMetaData.Key.VSAC
            is RmvMetric -> RecordMetaData.Key.RMV
            is PsacMetric -> RecordMetaData.Key.PSAC
            is TankPressureMetric -> RecordMetaData.Key.TankPressure
            is ApneaVelocityMetric,
            is ApneaDescentMetric,
            is ApneaAscentMetric,
            is ApneaHangMetric -> if (DiveUtils.isVelocitySmoothingEnabled()) RecordMetaData.Key.VelocityRollingAverage else RecordMetaData.Key.Velocity
            is PoolDynMetric,
            is PoolRestMetric,
            is PoolStaMetric-> RecordMetaData.Key.PoolApnea
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Every metric is listed explicitly in the true or false group.
     */
    val isSimple
        get() = when (this) {
            is NextStopDepthMetric,
            is DepthMetric,
            is NoTooltipDepthMetric,
            is HeartRateMetric,
            is TemperatureMetric,
            is Po2Metric,
            is HeartRateCompactMetric,
            is PoolDynMetric,
            is PoolStaMetric,
            is PoolRestMetric,
            is SummaryDepthMetric -> true
            is CustomMetric,
            is PsacMetric,
            is RmvMetric,
            is VsacMetric,
            is TankPressureMetric,
            is ApneaAscentMetric,
            is ApneaDescentMetric,
            is ApneaVelocityMetric,
            is ApneaHangMetric -> false
            else -> throw NoWhenBranchMatchedException()
        }
}
