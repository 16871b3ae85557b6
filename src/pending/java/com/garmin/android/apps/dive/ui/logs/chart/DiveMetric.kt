package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.inlinefield.Nuance
import app.inlinefield.NuanceTextResolver
import app.ui.helper.DiveUtils
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.type.PoolApneaIntervalType

/**
 * Metrics that can be displayed on the various dive activity charts.
 */
sealed class DiveMetric {
    /**
     *  Returns the color that should be used for this metric on the given context.
     */
    fun getColor(context: Context) = when (this) {
        is ChartStateReady -> ColorUtils.setAlphaComponent(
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
        ChartStateIdle,
        ChartStateReady -> R.color.signatureBlue
        is CustomMetric -> this.colorRes
        is HeartRateMetric -> R.color.velocity
        is ChartStateNone,
        is ConvertedEndSeries -> R.color.skinTemperature
        is DefaultChartState,
        is HeartRateCompactMetric -> R.color.coreTemperature
        is NextStopDepthMetric -> R.color.tankPressure
        // A bare name is an equality check against that object, while an `is` name matches by
        // type. Both forms appear across these when blocks.
        ChartStateEnd, is ChartOffset -> R.color.diagnosticAmber
        is ChartStateHidden -> R.color.fuelGaugeHappy
        is ChartStateLoading -> R.color.diagnosticGreen
        is TankPressure -> this.tankIndex.color.colorRes
        is ChartRange, NoneChartState -> R.color.pressureProfile
        is ChartRange2, is ChartSize -> R.color.treadmillVelocity
        is ChartPoint -> R.color.PMC_max
    }

    /**
     * Resolves this metric's color resource to its string form with the neutral nuance.
     */
    fun getStyledLabel(context: Context) =
        NuanceTextResolver.getNuanceText(context, when (this) {
            is DepthMetric,
            ChartStateIdle,
            is ChartRange,
            is NoneChartState,
            ChartStateReady -> R.color.signatureBlue
            is CustomMetric -> this.colorRes
            is HeartRateMetric,
            is NextStopDepthMetric -> R.color.unit_hr
            is ChartStateNone,
            is ConvertedEndSeries -> R.color.unit_po2
            is DefaultChartState,
            is HeartRateCompactMetric -> R.color.unit_temperature
            is ChartStateEnd,
            is ChartOffset -> R.color.unit_mps
            is ChartStateHidden -> R.color.unit_fuel
            is ChartStateLoading -> R.color.unit_pace
            is TankPressure -> this.tankIndex.color.colorRes
            is ChartRange2,
            is ChartSize -> R.color.unit_sta
            is ChartPoint -> R.color.dive_unit_pi
        }, nuance = Nuance.Neutral)


    /**
     * Returns the display string that should be used for this metric.
     */
    fun getDisplayName(context: Context): String? {
        // With no else branch, the sealed hierarchy makes this exhaustive, so a new subclass won't
        // compile until it is mapped here. Metrics without a name of their own return null, which
        // callers must handle.
        return when (this) {
            is DepthMetric,
            ChartStateIdle,
            is CustomMetric,
            ChartStateReady -> context.getString(R.string.dive_record_key_depth)
            is ChartRange -> context.getString(R.string.dive_velocity)
            is ConvertedEndSeries -> PoolApneaIntervalType.DYN.displayString(context)
            is ChartSize -> PoolApneaIntervalType.STA.displayString(context)
            is ChartPoint -> PoolApneaIntervalType.REST.displayString(context)
            is HeartRateMetric,
            is ChartStateNone,
            is ChartStateLoading,
            is ChartStateHidden,
            is ChartStateEnd,
            is TankPressure,
            is DefaultChartState,
            is NoneChartState -> null
            is HeartRateCompactMetric -> context.getString(R.string.dive_log_activity_metric_hr)
            is NextStopDepthMetric -> context.getString(R.string.dive_nextstop_auto_title)
            is ChartRange2 -> context.getString(R.string.arena_dash_max_pace)
            is ChartOffset -> context.getString(R.string.pool_ttsl_offset)
        }
    }

    /**
     * Because of the else branch, any metric not listed here, new subclasses included, gets 2_000.
     */
    val intervalMs get() = when (this) {
        is ConvertedEndSeries,
        is HeartRateCompactMetric -> 1_000
        is ChartSize -> 1_500
        else -> 2_000
    }

    /**
     * Any metric not listed returns false, new subclasses included.
     */
    val isVelocityType: Boolean
        get() = when (this) {
            is ChartRange,
            is ChartRange2,
            is ChartOffset -> true
            else -> false
        }

    /**
     * For the velocity group, the key is chosen from DiveUtils.isVelocitySmoothingEnabled on every
     * read. The same metric can yield Velocity or VelocityRollingAverage depending on that setting
     * at call time. Every other metric maps to a fixed key.
     */
    val recordKey
        get() = when (this) {
            is DepthMetric,
            ChartStateIdle,
            is CustomMetric,
            ChartStateReady -> RecordMetaData.Key.Depth
            is HeartRateMetric,
            HeartRateCompactMetric -> RecordMetaData.Key.HR
            is ChartStateNone -> RecordMetaData.Key.PO2
            is DefaultChartState -> RecordMetaData.Key.Temperature
            is NextStopDepthMetric -> RecordMetaData.Key.NextStopDepth
            is ChartStateEnd -> RecordMetaData.Key.VSAC
            is ChartStateHidden -> RecordMetaData.Key.RMV
            is ChartStateLoading -> RecordMetaData.Key.PSAC
            is TankPressure -> RecordMetaData.Key.TankPressure
            is NoneChartState,
            is ChartRange,
            is ChartRange2,
            is ChartOffset -> if (DiveUtils.isVelocitySmoothingEnabled) RecordMetaData.Key.VelocityRollingAverage else RecordMetaData.Key.Velocity
            is ConvertedEndSeries,
            is ChartPoint,
            is ChartSize-> RecordMetaData.Key.PoolApnea
        }

    /**
     * Every subclass is listed with no else, so each new metric must be placed explicitly in the
     * true or false group.
     */
    val isSimple
        get() = when (this) {
            is NextStopDepthMetric,
            is DepthMetric,
            ChartStateIdle,
            is HeartRateMetric,
            is DefaultChartState,
            is ChartStateNone,
            HeartRateCompactMetric,
            is ConvertedEndSeries,
            is ChartSize,
            is ChartPoint,
            ChartStateReady -> true
            is CustomMetric,
            ChartStateLoading,
            ChartStateHidden,
            ChartStateEnd,
            is TankPressure,
            is ChartRange2,
            is ChartRange,
            NoneChartState,
            is ChartOffset -> false
        }
}
