/*
 * Defines the closed set of dive-chart series kinds and, for each kind, what a chart needs: a
 * range limit, category flags, the metrics it plots, its unit and its labels. getAvailableSeries
 * starts from the current series and builds the alternatives a user can switch to, then keeps only
 * those the dive's records can draw. convertValue turns raw record values, read as metric, into
 * the numbers plotted. formatValue and formatAxisLabel turn plotted numbers back into text.
 * Equality compares kind only, and getAvailableSeries relies on that when it removes the current
 * kind from the candidates.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSectionType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.network.gcs.dto.activity.getChartValue
import com.garmin.android.apps.dive.network.gcs.dto.activity.titleString
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.adapters.AppHelpers
import app.auth4.JsonParser
import app.util6.TypeUtils
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import app.inlinefield.Nuance
import app.inlinefield.NuanceTextResolver
import app.preferences.PreferencesUtil
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Every when below lists subclasses by hand. A new subclass missing from rangeLimit, unit,
 * getLabel or convertValue reaches their else branch and throws NoWhenBranchMatchedException.
 * Missing from the other whens, it silently gets false, an empty list or an empty string.
 */
sealed class ChartSeries: Serializable {

    /**
     * NextStopSeries lands in the 2000 group even though unit reports Depth for it, so this
     * grouping cannot be derived from unit.
     */
    val rangeLimit: Int
        get() = when (this) {
            is DepthFormatter,
            is DepthNextStopSeries,
            is ColoredDepthSeries,
            is CompactDepthNextStopSeries,
            is EventsDepthSeries,
            is PoolApneaSeries,
            is SummaryDepthSeries -> 1000

            is AlertSeries,
            is HeartRateChartType,
            is OxygenSeries,
            is PressureSeries,
            is RmvSeries,
            is VolumeSeries,
            is TankPressure,
            is ApneaSeries,
            is TemperatureSeries,
            is NextStopSeries -> 2000
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * NextStopSeries and ApneaSeries are left out here even though unit reports Depth for both, so
     * this flag is not the same test as unit == Depth.
     */
    val isDepthDependent: Boolean
        get() = when (this) {
            is DepthFormatter,
            is DepthNextStopSeries,
            is CompactDepthNextStopSeries,
            is ColoredDepthSeries,
            is SummaryDepthSeries,
            is EventsDepthSeries -> true
            else -> false
        }

    /**
     * TankPressure counts here, but getAvailableSeries never adds it as a candidate; only
     * VolumeSeries, RmvSeries and PressureSeries are offered there as a block.
     */
    val isVolumeOrPressure: Boolean
        get() = when (this) {
            is VolumeSeries,
            is RmvSeries,
            is PressureSeries,
            is TankPressure -> true
            else -> false
        }

    /**
     * Apart from AlertSeries itself, these are exactly the kinds for which getAvailableSeries
     * inserts AlertSeries at the front of the offered list.
     */
    val isEventSeries: Boolean
        get() = when (this) {
            is AlertSeries,
            is DepthFormatter,
            is DepthNextStopSeries,
            is EventsDepthSeries,
            is PoolApneaSeries -> true
            else -> false
        }

    /**
     * Sensor and gas kinds count as range series; the depth kinds, alerts, both apnea kinds and
     * NextStopSeries do not.
     */
    val isRangeSeries: Boolean
        get() = when (this) {
            is HeartRateChartType,
            is OxygenSeries,
            is TemperatureSeries,
            is VolumeSeries,
            is RmvSeries,
            is PressureSeries,
            is TankPressure -> true
            else -> false
        }

    /**
     * The two kinds listed here are also the only ones whose dataTypes are built per item from
     * timing fields rather than from fixed metric singletons.
     */
    val usesTimeAxis: Boolean
        get() = when (this) {
            is ApneaSeries,
            is PoolApneaSeries -> true
            else -> false
        }

    /**
     * Most kinds map to fixed singleton metrics. ColoredDepthSeries wraps its own value in a
     * CustomMetric, and TankPressure creates one TankPressureMetric per index, so an empty indexes
     * list gives no metrics. AlertSeries reaches else and gets an empty list.
     */
    val dataTypes: List<DiveMetric>
        get() = when (this) {
            is DepthFormatter ->  listOf(DepthMetric.INSTANCE)
            is SummaryDepthSeries -> listOf(SummaryDepthMetric.INSTANCE)
            is DepthNextStopSeries,
            is CompactDepthNextStopSeries -> listOf(DepthMetric.INSTANCE, NextStopDepthMetric.INSTANCE)
            is EventsDepthSeries -> listOf(DepthMetric.INSTANCE)
            is ColoredDepthSeries -> listOf(CustomMetric(this.value))
            is HeartRateChartType -> listOf(HeartRateMetric.INSTANCE, HeartRateCompactMetric.INSTANCE)
            is OxygenSeries -> listOf(Po2Metric.INSTANCE)
            is TemperatureSeries -> listOf(TemperatureMetric.INSTANCE)
            is VolumeSeries -> listOf(VsacMetric.INSTANCE)
            is RmvSeries -> listOf(RmvMetric.INSTANCE)
            is PressureSeries -> listOf(PsacMetric.INSTANCE)
            is TankPressure -> this.indexes.map { TankPressureMetric(it) }
            is ApneaSeries -> {
                // Null items still yield one ApneaVelocityMetric entry. An empty list yields no
                // entries.
                val series = this.items
                if (series == null) {
                    listOf(ApneaVelocityMetric.INSTANCE)
                } else {
                    val list: MutableList<DiveMetric> = mutableListOf()
                    for (item in series) {
                        val startOffset = item.startOffset
                        val duration = item.duration
                        // An item missing either field is skipped rather than failing the whole
                        // list.
                        if (startOffset == null || duration == null) continue
                        // The start offset counts from the start of the section's own dive.
                        val start = startOffset
                        // An item with a null section type is dropped too, so the result can hold
                        // fewer entries than there are items.
                        val element = when (item.sectionType) {
                            ApneaSectionType.Descent -> ApneaDescentMetric(start, duration)
                            ApneaSectionType.Hang -> ApneaHangMetric(start, duration)
                            ApneaSectionType.Ascent -> ApneaAscentMetric(start, duration)
                            null -> null
                        }
                        if (element != null) {
                            list.add(element)
                        }
                    }
                    list
                }
            }
            is NextStopSeries ->  listOf(NextStopDepthMetric.INSTANCE)
            is PoolApneaSeries -> {
                // Unlike ApneaSeries, there is no null case for the list itself; an empty
                // miniDives list simply yields an empty result.
                val series = this.miniDives
                val list: MutableList<DiveMetric> = mutableListOf()
                for (item in series) {
                    val startTime = item.startTime
                    val totalTime = item.totalTime
                    // baseTime is the same for every item. When it is null, every item fails the
                    // check below and the list comes back empty.
                    val baseTime = this.baseTime

                    val element = if (startTime != null && totalTime != null && baseTime != null) {
                        when (item.poolApneaType) {
                            // The start is made relative to baseTime and divided by 1000, while
                            // totalTime passes through unchanged. For example, startTime 65_000
                            // with baseTime 5_000 gives 60.0f.
                            PoolApneaIntervalType.DYN -> PoolDynMetric((startTime - baseTime).toFloat()/1_000, totalTime)
                            PoolApneaIntervalType.REST -> PoolRestMetric((startTime - baseTime).toFloat()/1_000, totalTime)
                            PoolApneaIntervalType.STA -> PoolStaMetric((startTime - baseTime).toFloat()/1_000, totalTime)
                            // An `$UNKNOWN` type, like a null type, adds nothing to the list.
                            PoolApneaIntervalType.`$UNKNOWN` -> null
                            null -> null
                        }
                    } else {
                        null
                    }
                    if (element != null) {
                        list.add(element)
                    }
                }
                list
            }
            else -> emptyList()
        }

    /**
     * ApneaSeries reports Depth, so convertValue and formatValue treat its values as depths. The
     * null entries are what let convertValue pass PoolApneaSeries values through unchanged.
     */
    val unit: Measurements.Unit?
        get() = when (this) {
            is AlertSeries,
            is HeartRateChartType,
            is PoolApneaSeries -> null
            is DepthFormatter,
            is DepthNextStopSeries,
            is CompactDepthNextStopSeries,
            is ColoredDepthSeries,
            is NextStopSeries,
            is EventsDepthSeries,
            is SummaryDepthSeries -> Measurements.Unit.Depth
            is OxygenSeries -> Measurements.Unit.PO2
            is PressureSeries,
            is TankPressure -> Measurements.Unit.Pressure
            is VolumeSeries,
            is RmvSeries -> Measurements.Unit.Volume
            is ApneaSeries -> Measurements.Unit.Depth
            is TemperatureSeries -> Measurements.Unit.Temperature
            else -> throw NoWhenBranchMatchedException()
        }

    // Series of the same kind are equal, whatever data they carry.
    override fun equals(other: Any?): Boolean = when (this) {
        is AlertSeries -> other is AlertSeries
        is DepthFormatter -> other is DepthFormatter
        is DepthNextStopSeries -> other is DepthNextStopSeries
        is HeartRateChartType -> other is HeartRateChartType
        is OxygenSeries -> other is OxygenSeries
        is TemperatureSeries -> other is TemperatureSeries
        is VolumeSeries -> other is VolumeSeries
        is RmvSeries -> other is RmvSeries
        is PressureSeries -> other is PressureSeries
        is TankPressure -> other is TankPressure
        is CompactDepthNextStopSeries -> other is CompactDepthNextStopSeries
        is ColoredDepthSeries -> other is ColoredDepthSeries
        is SummaryDepthSeries -> other is SummaryDepthSeries
        is ApneaSeries -> other is ApneaSeries
        is NextStopSeries -> other is NextStopSeries
        is EventsDepthSeries -> other is EventsDepthSeries
        is PoolApneaSeries -> other is PoolApneaSeries
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Works relative to the current series (this). It builds a starting set, appends the
     * dive-detail series, removes the current kind, inserts alert and next-stop entries, appends
     * the gas trio, then filters against records. Example: a current DepthFormatter with null
     * detail starts as [DepthFormatter, HeartRate, Temperature, Oxygen, Apnea]. Removal drops
     * DepthFormatter, and AlertSeries and NextStopSeries go in at 0 and 1. Volume, Rmv and
     * Pressure are then appended before filtering.
     */
    fun getAvailableSeries(
        hasDepth: Boolean,
        records: DiveRecords,
        detail: DiveDetail?,
    ): ArrayList<ChartSeries> {
        // Depth slot: DepthFormatter when the dive has depth or the current series is
        // DepthFormatter, otherwise DepthNextStopSeries. Either way it is removed below if it
        // matches the current kind.
        val list = arrayListOf<ChartSeries>(
            if (this is DepthFormatter || hasDepth) {
                DepthFormatter()
            } else {
                DepthNextStopSeries()
            },
            HeartRateChartType(false),
            TemperatureSeries(),
            OxygenSeries(),
            ApneaSeries(null)
        ).apply {
            if (detail != null) {
                // The series built from the detail is appended before removeAll, so it is dropped
                // as well when it is the same kind as the current series.
                add(ChartDataFactory.fromDiveDetail(detail))
            }

            // == dispatches to the kind-only equals, so every candidate of the current kind is
            // removed, whatever data it carries.
            removeAll { it == this@ChartSeries }

            if (this@ChartSeries is DepthNextStopSeries
                || this@ChartSeries is DepthFormatter
                || this@ChartSeries is EventsDepthSeries
                || this@ChartSeries is PoolApneaSeries
            ) {
                // AlertSeries always goes first, and NextStopSeries goes second right
                // after it. EventsDepthSeries gets no NextStopSeries.
                add(0, AlertSeries())
                if (this@ChartSeries !is EventsDepthSeries) {
                    add(1, NextStopSeries())
                }
            }

            // The gas trio is appended after the inserts at 0 and 1, so when offered it always
            // sits at the end, in this order.
            listOf(
                VolumeSeries(),
                RmvSeries(),
                PressureSeries()
            ).let { sacSeries ->
                // Gas consumption series are only offered when none of them is the current one.
                if (sacSeries.none { this@ChartSeries.javaClass == it.javaClass }) {
                    addAll(sacSeries)
                }
            }
        }

        // A series is kept only if the records can draw it. Alerts need at least one alert that is
        // not limited to the events page. Pool intervals are probed with a DYN entry at
        // zero. Other series need records for at least one of their data types, and
        // HeartRateCompactMetric does not count. An empty records object leaves an empty list.
        return list.filter {
            // The ApneaSeries(null) candidate is probed with ApneaVelocityMetric, because null
            // items yield that single metric. A null records.alerts counts as having no alerts.
            when (it) {
                is AlertSeries -> records.alerts?.any { it.alertType?.onlyShowOnEventsPage() == false } == true
                is PoolApneaSeries -> records.hasRecordsForDataType(PoolDynMetric(0f, 0f))
                else -> it.dataTypes.mapNotNull { type ->
                    type.takeIf { it !is HeartRateCompactMetric }
                }.any { type ->
                    records.hasRecordsForDataType(type)
                }
            }
        }.toCollection(ArrayList())
    }

    /**
     * OxygenSeries always formats with the Statute system, and TankPressure with the system chosen
     * from its own unit fields. Depth and temperature use formatUnit's default. Kinds not listed,
     * such as the compact, summary, colored and events depth kinds, get an empty label.
     */
    fun getUnitLabel(context: Context): String = when(this) {
        is DepthFormatter, is DepthNextStopSeries -> {
            Measurements.Unit.Depth.formatUnit(context)
        }
        is HeartRateChartType -> context.getString(R.string.prefs_unit_heart_rate)
        is OxygenSeries -> Measurements.Unit.PO2.formatUnit(context, MeasurementSystem.Statute)
        is VolumeSeries, is RmvSeries -> Measurements.Unit.Volume.formatUnit(context, rate = Measurements.Rate.Minutes)
        is PressureSeries -> Measurements.Unit.Pressure.formatUnit(context, rate = Measurements.Rate.Minutes)
        is ApneaSeries -> Measurements.Unit.Depth.formatUnit(context, rate = Measurements.Rate.Seconds)
        is TankPressure -> Measurements.Unit.Pressure.formatUnit(
            context,
            MeasurementSystem.fromMetric(tankPressureUnitType.isMetric(tankPressureUnit))
        )
        is TemperatureSeries -> Measurements.Unit.Temperature.formatUnit(context)
        else -> ""
    }

    /**
     * For depth kinds the title comes from getLabel when sensors are invalid and from
     * getShortTitle otherwise; for these kinds both return the depth string. The activity is used
     * here only as a Context for string lookups.
     */
    fun getDescription(activity: FullScreenDiveChartActivity, invalidSensors: Boolean): String = when(this) {
        is DepthFormatter, is DepthNextStopSeries -> activity.getString(R.string.chart_description_depth, if (invalidSensors) getLabel(activity, null) else getShortTitle(activity), getUnitLabel(activity)).format()
        is HeartRateChartType -> activity.getString(R.string.chart_description_heart_rate)
        is OxygenSeries -> activity.getString(R.string.chart_description_sensor).format(getUnitLabel(activity))
        is TemperatureSeries -> activity.getString(R.string.chart_description_temperature).format(getUnitLabel(activity))
        is VolumeSeries, is RmvSeries, is PressureSeries -> activity.getString(R.string.chart_description_volume).format(getUnitLabel(activity))
        is TankPressure -> activity.getString(R.string.chart_description_tank).format(getUnitLabel(activity))
        is ApneaSeries -> activity.getString(R.string.chart_description_apnea).format(getUnitLabel(activity))
        is PoolApneaSeries -> activity.getString(R.string.pool_series)
        else -> ""
    }

    /**
     * The legend name falls back to this series' label when the metric supplies none. With invalid
     * sensors, both the color and the styled label switch to the neutral span color instead of the
     * metric's own.
     */
    fun createLine(
        context: Context,
        e: DiveMetric,
        invalidSensors: Boolean,
        lineType: LineType,
    ) = LegendData(
        e.getDisplayName(context) ?: getLabel(context, null),
        if (invalidSensors) {
            ContextCompat.getColor(context, R.color.span_state_neutral)
        } else {
            e.getColor(context)
        },
        if (invalidSensors) {
            NuanceTextResolver.getNuanceText(context, R.color.span_state_neutral, Nuance.Base)
        } else {
            e.getStyledLabel(context)
        },
        lineType
    )

    /**
     * The volume and pressure branches resolve the measurement system on every call. The stored
     * measurementSystem preference is matched against each system's apiValue. When the preference
     * is missing or unmatched, the system comes from the region check on the app context's locale.
     * PoolApneaSeries needs an exact float match with an interval type's chart value, or it
     * returns an empty string.
     */
    fun formatAxisLabel(context: Context, f: Float) = when (this) {
        is DepthFormatter, is DepthNextStopSeries -> UnitMeasurement(f).formatWithRate(context)
        is HeartRateChartType -> context.getString(R.string.format_bpm, f.toInt().toString()) ?: context.getString(R.string.none)
        is OxygenSeries -> UnitMeasurement(f, MeasurementSystem.Metric, 7).toMeasurement().formatWithRate(context)
        is TemperatureSeries -> UnitMeasurement(10, f).formatWithRate(context)
        is VolumeSeries, is RmvSeries -> UnitMeasurement(f, (PreferencesUtil.getStringPreference("measurementSystem", true) ?: "").let { api ->
            MeasurementSystem.entries.firstOrNull { it.apiValue == api }
        } ?: MeasurementSystem.forRegion(JsonParser.isSpecialCountry(TypeUtils.resolveChineseLocale(AppHelpers.getAppContext()))), 11).formatWithRate(context, Measurements.Rate.Minutes)
        is PressureSeries -> UnitMeasurement(f, (PreferencesUtil.getStringPreference("measurementSystem", true) ?: "").let { api ->
            MeasurementSystem.entries.firstOrNull { it.apiValue == api }
        } ?: MeasurementSystem.forRegion(JsonParser.isSpecialCountry(TypeUtils.resolveChineseLocale(AppHelpers.getAppContext()))), 8).formatWithRate(context, Measurements.Rate.Minutes)
        is ApneaSeries -> UnitMeasurement(f).formatWithRate(context, Measurements.Rate.Seconds)
        is TankPressure -> UnitMeasurement(tankPressureUnitType.convertedValue(tankPressureUnit, f), MeasurementSystem.fromMetric(tankPressureUnitType.isMetric(tankPressureUnit)), 8).formatWithRate(context)
        is PoolApneaSeries -> PoolApneaIntervalType.entries.firstOrNull { it.getChartValue()?.toFloat() == f }?.titleString(context) ?: ""
        else -> ""
    }

    /**
     * The three gas kinds share one short title. Every other kind reuses getLabel with no previous
     * selection, so AlertSeries gets the notifications string here.
     */
    fun getShortTitle(context: Context): String = when (this) {
        is VolumeSeries, is RmvSeries, is PressureSeries -> context.getString(R.string.stat_sac)
        else -> getLabel(context, null)
    }

    /**
     * prevSelection only matters for AlertSeries, which is labelled as an event series when the
     * previous selection was PoolApneaSeries.
     */
    fun getLabel(context: Context, prevSelection: ChartSeries?): String = when (this) {
        is DepthFormatter, is DepthNextStopSeries, is CompactDepthNextStopSeries, is SummaryDepthSeries, is EventsDepthSeries, is ColoredDepthSeries -> context.getString(R.string.depth)
        is AlertSeries -> context.getString(if (prevSelection is PoolApneaSeries) R.string.event_series else R.string.quick_look_notifications)
        is HeartRateChartType -> context.getString(R.string.profile_summary_chart_heart_rate)
        is OxygenSeries -> context.getString(R.string.pressure_series)
        is TemperatureSeries -> context.getString(R.string.temperature_series)
        is VolumeSeries -> context.getString(R.string.gas_rate_series)
        is RmvSeries -> context.getString(R.string.lambda_series)
        is PressureSeries -> context.getString(R.string.sac_series)
        is ApneaSeries -> context.getString(R.string.apnea_series)
        is TankPressure -> context.getString(R.string.tank_pressure_series)
        is NextStopSeries -> context.getString(R.string.next_stop_series)
        is PoolApneaSeries -> context.getString(R.string.pool_series)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Works in two steps: ApneaSeries values are first made non-negative, then each kind converts
     * according to its unit. Example: an ApneaSeries value of -12.5 becomes 12.5 and is then read
     * as a metric depth.
     */
    fun convertValue(value: Float): Float {
        val number = when (this) {
             is ApneaSeries -> {
                 abs(value)
             }
            else -> value
        }

        return when (this) {
            is DepthFormatter,
            is DepthNextStopSeries,
            is CompactDepthNextStopSeries,
            is SummaryDepthSeries,
            is EventsDepthSeries,
            is TemperatureSeries,
            is VolumeSeries,
            is RmvSeries,
            is PressureSeries,
            is ApneaSeries,
            is NextStopSeries,
            is PoolApneaSeries -> {
                // Series whose unit is null pass through unchanged, which is true of PoolApneaSeries.
                // Other values are read as metric and turned into the preferred system.
                val unit = unit
                if (unit != null) {
                    Measurement(number, unit, MeasurementSystem.Metric).toPreferredSystem().toPreferredSystem().number
                } else {
                    number
                }
            }
            is OxygenSeries ->
                UnitMeasurement(number, MeasurementSystem.Metric, 7).toMeasurement().value!!
            is TankPressure -> {
                // TankPressure starts from the system named by tankPressureUnit. The raw number is
                // first adjusted by tankPressureUnitType.convertedValue, then converted to the
                // metric flag computed from tankPressureUnitType.
                val metric = tankPressureUnitType.isMetric(tankPressureUnit)
                val system = MeasurementSystem.forMetricUnit(tankPressureUnit?.isMetric)
                val convertedValue = tankPressureUnitType.convertedValue(tankPressureUnit, number)
                UnitMeasurement(convertedValue, system, 8).convertTo(metric).number
            }
            is AlertSeries,
            is ColoredDepthSeries,
            is HeartRateChartType -> number
            else -> throw NoWhenBranchMatchedException()
        }.toFloat()
    }

    /**
     * A null value yields the none string before any kind is checked. valueMeasurementSystem names
     * the system the value is already in, and most branches then move it to the preferred system.
     */
    fun formatValue(context: Context, value: Float?, valueMeasurementSystem: MeasurementSystem): String {
        return if (value == null) {
            context.getString(R.string.none)
        } else {
            // Kinds not listed here, including the compact, summary, colored and events depth
            // kinds, NextStopSeries and AlertSeries, return an empty string.
            when (this) {
                is DepthFormatter,
                is DepthNextStopSeries,
                is TemperatureSeries,
                is VolumeSeries,
                is RmvSeries,
                is ApneaSeries -> {
                    val unit = unit
                    if (unit != null) {
                        // Only ApneaSeries passes true for the second formatting argument.
                        Measurement(value, unit, valueMeasurementSystem).toPreferredSystem().formatValue(context, this is ApneaSeries)
                    } else {
                        ""
                    }
                }
                is HeartRateChartType -> {
                    // Heart rate is only rounded, with no unit conversion; for example, 72.6 gives
                    // "73".
                    value.roundToInt().toString()
                }
                is OxygenSeries -> {
                    UnitMeasurement(value, valueMeasurementSystem, 7).toMeasurement().format(context)
                }
                is PressureSeries -> {
                    // Pressure text is only the rounded number, without unit text.
                    UnitMeasurement(value, valueMeasurementSystem, 8).toPreferredSystem().roundedValue.toString()
                }
                is TankPressure -> {
                    // Unlike the other branches, TankPressure ignores valueMeasurementSystem and
                    // reads the value in the system named by tankPressureUnit.
                    UnitMeasurement(
                        value,
                        MeasurementSystem.forMetricUnit(tankPressureUnit?.isMetric),
                        8
                    ).convertTo(tankPressureUnitType.isMetric(tankPressureUnit)).roundedValue.toString()
                }
                is PoolApneaSeries -> {
                    // The value is rounded before matching, so 1.4 matches the type whose chart
                    // value is 1, unlike the exact float match in formatAxisLabel. No match gives
                    // an empty string.
                    PoolApneaIntervalType.entries.firstOrNull { it.getChartValue() == value.roundToInt() }?.displayString(context) ?: ""
                }

                else -> ""
            }
        }
    }
}
