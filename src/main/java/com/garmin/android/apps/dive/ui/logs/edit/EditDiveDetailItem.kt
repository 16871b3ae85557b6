/*
 * Defines the rows of the dive-log edit screen and gives each row its localized title, an optional
 * description, the text shown as its value, and whether it may be edited. Each constant is its own
 * diff identity for a recycler list, so a row matches only itself and never reports changed
 * contents. getValueText reads the row's field from a DiveDetail that may be null, converts stored
 * metric values to the preferred units through the Measurement helpers, and falls back to a
 * row-specific placeholder when no value is found. isEditableFor locks some rows depending on an
 * offline dive state, and the companion holds the duration and depth formatters that several rows
 * share.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import app.dive.util.CommonUtils
import app.dive.util3.ValueFormatter
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.PoolLengthUnit
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayName
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolLengthFormatter
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Constants are grouped by screen section only through the comments between them; the enum itself
 * stores no section or display data.
 */
enum class EditDiveDetailItem : IDiffItem {
    /* Basic Dive Info */
    OfflineMode,
    Name,
    Type,
    DiveNumber,
    IncludeInDiveCount,
    Date,
    TimeOfDay,
    FreeDiveType,
    EventType,
    DiveTime,
    MaxDepth,
    NumberOfDives,
    SessionDiveTime,
    LongestDistance,

    /* Location */
    TaggedPelsaLin,
    LocationName,
    EntryType,
    EntryPoint,
    ExitPoint,
    HighlightMap,

    /* Profile Info */
    SurfaceInterval,
    Weight,
    DecompressionDive,
    TotalSurfaceInterval,
    DeepestDive,
    AvgDepth,
    LongestDive,
    SessionSurfaceTime,
    AutomaticLowSetpoint,
    PO2SetpointLow,
    PO2SetpointLowDepth,
    AutomaticHighSetpoint,
    PO2SetpointHigh,
    PO2SetpointHighDepth,
    SessionHangTime,
    TotalDynTime,
    TotalStaTime,
    TotalRestTime,
    NumberOfIntervals,
    EditIntervals,

    /* Pool Profile Info */
    PoolSize,

    /* Environment Info */
    WaterType,
    MinWaterTemperature,
    MaxWaterTemperature,
    AvgWaterTemperature,
    Current,
    SurfaceCondition,
    Visibility,

    /* Privacy */
    WhoCanView;


    /**
     * Enum constants are singletons, so equality here is identity; the type check makes any
     * non-enum item compare as different instead of failing.
     */
    override fun isItemTheSameAs(item: Any): Boolean {
        return item is EditDiveDetailItem && (item == this)
    }


    /**
     * Always true, so a diff never marks a row as changed, even when the DiveDetail behind it has
     * changed.
     */
    override fun areContentsTheSame(item: Any): Boolean = true


    /**
     * Passes both items to CommonUtils.checkDiffItems and then always returns no payload.
     */
    override fun getChangePayload(item: IDiffItem, other: IDiffItem): Any? {
        CommonUtils.checkDiffItems(item, other)
        return null
    }


    /**
     * The when is used as an argument expression, so it must cover every constant, and adding a
     * constant without a title here stops the build.
     */
    fun getTitle(context: Context): String {

        return context.getString(
            when (this) {
                OfflineMode -> R.string.offline_mode_title
                Type -> R.string.diveType
                Name -> R.string.name
                Visibility -> R.string.visibility
                Current -> R.string.current
                MinWaterTemperature -> R.string.minTemp
                MaxWaterTemperature -> R.string.maxTemp
                AvgWaterTemperature -> R.string.avgTemp
                SurfaceCondition -> R.string.surfaceCondition
                TaggedPelsaLin -> R.string.taggedSite
                DiveNumber -> R.string.DiveNumber
                Date -> R.string.date
                TimeOfDay -> R.string.timeOfDay
                FreeDiveType -> R.string.free_dive_type
                EventType -> R.string.gcs_event_type
                DiveTime -> R.string.diveTime
                SurfaceInterval -> R.string.SurfaceInterval
                TotalSurfaceInterval -> R.string.TotalSurfaceInterval
                MaxDepth -> R.string.maxDepth
                AvgDepth -> R.string.avgDepth
                Weight -> R.string.weight
                WaterType -> R.string.waterType
                LocationName -> R.string.location
                EntryPoint -> R.string.entry_point
                ExitPoint -> R.string.exit_point
                EntryType -> R.string.entry_type
                AutomaticLowSetpoint -> R.string.AutomaticLowSetpoint
                PO2SetpointLow -> R.string.PO2SetpointLow
                PO2SetpointLowDepth -> R.string.PO2SetpointLowDepth
                AutomaticHighSetpoint -> R.string.AutomaticHighSetpoint
                PO2SetpointHigh -> R.string.PO2SetpointHigh
                PO2SetpointHighDepth -> R.string.PO2SetpointHighDepth
                SessionDiveTime -> R.string.total_dive_time
                LongestDive -> R.string.longest_dive_time
                SessionSurfaceTime -> R.string.session_surface_time_title
                SessionHangTime -> R.string.session_hang_time_title
                IncludeInDiveCount -> R.string.include_in_dive_count
                NumberOfDives -> R.string.total_dives
                WhoCanView -> R.string.who_can_view
                DecompressionDive -> R.string.decompression_dive
                PoolSize -> R.string.poolSize
                NumberOfIntervals -> R.string.total_intervals
                EditIntervals -> R.string.edit_dive_intervals
                HighlightMap -> R.string.highlight_map
                DeepestDive -> R.string.deepestDive
                LongestDistance -> R.string.longest_distance
                // The three total-time rows return from the function straight away with a filled
                // template; a return branch has type Nothing, so the outer getString call still
                // type-checks. For example, TotalDynTime puts the literal "DYN" into
                // template_total_type_time.
                TotalDynTime ->
                    return context.getString(
                        R.string.template_total_type_time,
                        "DYN",
                    )
                TotalStaTime ->
                    return context.getString(
                        R.string.template_total_type_time,
                        "STA",
                    )
                // Unlike DYN and STA, the rest label is itself a localized string that is looked
                // up before it is placed into the template.
                TotalRestTime ->
                    return context.getString(
                        R.string.template_total_type_time,
                        context.getString(R.string.edit_apnea_interval_rest),
                    )
            }
        )
    }

    /**
     * Count and number rows get no description; every other row shows the required-parameter hint.
     */
    fun getDescription(context: Context): String? {
        return when (this) {
            NumberOfIntervals, NumberOfDives, DiveNumber -> null
            else -> context.getString(R.string.edit_dive_required_param_info)
        }
    }

    /**
     * Builds valueText from the row's field, if one is handled below, and returns a placeholder
     * whenever it stays null. Because a null detail makes every safe-call chain null, a missing
     * detail always gives the placeholder, apart from OfflineMode and EditIntervals, which do not
     * read a field.
     */
    fun getValueText(context: Context, detail: DiveDetail?): String? {
        // Value-specific text to permit overwriting below
        var valueText: String? = null

        // Local variables to be used during the switch
        var doubleValue: Double? = null
        // These temporaries are set by some branches only for the formatting call that follows and
        // are never read after the when.
        var floatValue: Float? = null
        var metricValue: Boolean? = null
        // Only EditIntervals uses this value; it stays 0 for every other row.
        var intValue = 0

        when (this) {
            EditDiveDetailItem.OfflineMode -> {
                valueText = context.getString(R.string.offline_mode_info)
            }

            EditDiveDetailItem.Name -> {
                valueText = detail?.name
            }

            EditDiveDetailItem.Type -> {
                valueText = detail?.diveType?.getName(context)
            }

            EditDiveDetailItem.DiveNumber -> {
                valueText = detail?.number?.toString()
            }

            EditDiveDetailItem.Date -> {
                valueText = detail?.startTime?.let {
                    // The date is printed in the zone object held on the detail, while TimeOfDay
                    // below builds its zone from a zone ID string.
                    DateTimeFormat.shortDate().withZone(detail.timeZone).print(it)
                }
            }

            EditDiveDetailItem.TimeOfDay -> {
                valueText = detail?.startTime?.let {
                    val formatter = DateTimeFormat.shortTime()
                    // Joda's forID throws for an ID it does not recognise; the catch then falls
                    // back to the device's default zone, so the time is still shown.
                    val timeZone = try {
                        DateTimeZone.forID(detail.timezone)
                    } catch (e: Exception) {
                        DateTimeZone.getDefault()
                    }
                    formatter.withZone(timeZone).print(it)
                }
            }

            // Both rows show the profile's bottom time, converted to Double for the shared
            // duration formatter.
            EditDiveDetailItem.DiveTime, EditDiveDetailItem.SessionDiveTime -> {
                doubleValue = detail?.profile?.bottomTime?.toDouble()
                valueText = formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.MaxDepth -> {
                floatValue = detail?.profile?.maxDepth
                valueText = formatDepth(context, floatValue)
            }

            EditDiveDetailItem.FreeDiveType -> {
                valueText = detail?.freeDiveType?.displayName(context)
            }

            EditDiveDetailItem.EventType -> {
                valueText = detail?.eventType?.getName(context)
            }

            EditDiveDetailItem.NumberOfDives -> {
                valueText = detail?.apnea?.summary?.numberOfDives?.toString()
            }

            EditDiveDetailItem.LongestDive -> {
                doubleValue = detail?.apnea?.summary?.longestApneaDuration?.toDouble()
                valueText = formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.LongestDistance -> {
                // The stored distance is taken as metric and converted to the preferred system.
                // When it is null, valueText stays null and the generic empty value is shown.
                detail?.apnea?.summary?.longestDistanceTraveled?.let { distanceInM ->
                    valueText = Measurement(distanceInM, Measurements.Unit.Distance, MeasurementSystem.Metric)
                        .toPreferredSystem()
                        .formatWithRate(context)
                }
            }

            EditDiveDetailItem.LocationName -> {
                valueText = detail?.location?.location
            }

            EditDiveDetailItem.EntryType -> {
                valueText = detail?.environment?.entryType?.getName(context)
            }

            EditDiveDetailItem.EntryPoint -> {
                // The coordinates are shown as "latitude, longitude", each passed through
                // roundToSixDecimals. A missing entry location gives the generic empty value.
                valueText = detail?.location?.entryLoc?.let {
                    "${ValueFormatter.roundToSixDecimals(context, it.latitude)}, " +
                        ValueFormatter.roundToSixDecimals(context, it.longitude)
                }
            }

            EditDiveDetailItem.ExitPoint -> {
                valueText = detail?.location?.exitLoc?.let {
                    "${ValueFormatter.roundToSixDecimals(context, it.latitude)}, " +
                        ValueFormatter.roundToSixDecimals(context, it.longitude)
                }
            }

            EditDiveDetailItem.SurfaceInterval -> {
                doubleValue = detail?.profile?.surfaceInterval?.toDouble()
                valueText = formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.Weight -> {
                val weightValue = detail?.equipment?.weight
                val weightUnit = detail?.equipment?.weightUnit
                // When there is no weight, the row shows the generic empty value. Otherwise the
                // measurement is built in the system the stored unit reports, with
                // resolveMetricDefault choosing a system when the unit is unknown, and is then
                // converted with convertTo using the same, possibly null, isMetric flag.
                if (weightValue != null) {
                    val unitMeasurement = UnitMeasurement(
                        weightValue.toFloat(), MeasurementSystem.resolveMetricDefault(
                            weightUnit?.isMetric
                        ),
                        6
                    )
                    metricValue = weightUnit?.isMetric
                    valueText = unitMeasurement.convertTo(metricValue).formatWithRate(context)
                }
            }

            EditDiveDetailItem.TotalSurfaceInterval -> {
                // This reads the same profile field as SurfaceInterval, so both rows show the same
                // duration.
                doubleValue = detail?.profile?.surfaceInterval?.toDouble()
                valueText = formatDuration(context, doubleValue)
            }

            // This calls ValueFormatter directly, which is the same call the companion
            // formatDuration forwards to.
            EditDiveDetailItem.SessionSurfaceTime -> {
                doubleValue = detail?.profile?.totalSurfaceTime?.toDouble()
                valueText =
                    ValueFormatter.formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.SessionHangTime -> {
                doubleValue = detail?.apnea?.summary?.sessionHangTime?.toDouble()
                valueText =
                    ValueFormatter.formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.DeepestDive -> {
                // DeepestDive and MaxDepth both show profile maxDepth through the shared depth
                // formatter.
                floatValue = detail?.profile?.maxDepth
                valueText = formatDepth(context, floatValue)
            }

            EditDiveDetailItem.AvgDepth -> {
                floatValue = detail?.profile?.averageDepth
                valueText = formatDepth(context, floatValue)
            }

            EditDiveDetailItem.PO2SetpointLow -> {
                // Setpoints are read only from the first config entry; a null or empty config list
                // leaves valueText null, so the placeholder is shown.
                detail?.config?.firstOrNull()?.ccrLowSetPoint?.let {
                    valueText = UnitMeasurement(
                        it, MeasurementSystem.Metric,
                        7
                    ).toStatute()
                        .formatWithRate(context)
                }
            }

            EditDiveDetailItem.PO2SetpointLowDepth -> {
                // Setpoint depths come from the same first config entry and are formatted like any
                // other depth.
                floatValue = detail?.config?.firstOrNull()?.ccrLowSetPointDepth
                valueText = formatDepth(context, floatValue)
            }

            EditDiveDetailItem.PO2SetpointHigh -> {
                detail?.config?.firstOrNull()?.ccrHighSetPoint?.let {
                    valueText = UnitMeasurement(
                        it, MeasurementSystem.Metric,
                        7
                    ).toStatute()
                        .formatWithRate(context)
                }
            }

            EditDiveDetailItem.PO2SetpointHighDepth -> {
                floatValue = detail?.config?.firstOrNull()?.ccrHighSetPointDepth
                valueText = formatDepth(context, floatValue)
            }

            // The per-type summary is looked up by interval type; when the map has no DYN entry,
            // the duration placeholder is shown.
            EditDiveDetailItem.TotalDynTime -> {
                doubleValue =
                    detail?.apnea?.summary?.summaryMap?.get(PoolApneaIntervalType.DYN)?.totalTime?.toDouble()
                valueText = formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.TotalStaTime -> {
                doubleValue =
                    detail?.apnea?.summary?.summaryMap?.get(PoolApneaIntervalType.STA)?.totalTime?.toDouble()
                valueText = formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.TotalRestTime -> {
                doubleValue =
                    detail?.apnea?.summary?.summaryMap?.get(PoolApneaIntervalType.REST)?.totalTime?.toDouble()
                valueText = formatDuration(context, doubleValue)
            }

            EditDiveDetailItem.NumberOfIntervals -> {
                valueText = detail?.apnea?.summary?.numberOfDives?.toString()
            }

            EditDiveDetailItem.EditIntervals -> {
                // Missing interval count is shown as zero
                intValue = detail?.apnea?.summary?.numberOfDives ?: 0
                valueText = context.getString(R.string.edit_intervals_template, intValue.toString())
            }

            EditDiveDetailItem.PoolSize -> {
                val summary = detail?.apnea?.summary
                // The length and its unit both come from the same apnea summary; only a null
                // length leaves the row as a placeholder.
                val poolLengthValue = summary?.poolLength

                val poolLengthUnit: PoolLengthUnit? = detail?.apnea?.summary?.poolLengthUnit
                val isMetricPoolLength = poolLengthUnit?.isMetric

                // When the unit is unknown, the length is formatted using the app-wide metric
                // setting from Measurements.isMetric().
                if (poolLengthValue != null) {
                    valueText = PoolLengthFormatter.formatPoolLength(
                        context,
                        poolLengthValue,
                        isMetricPoolLength ?: Measurements.isMetric(),
                        false
                    )
                }
            }

            EditDiveDetailItem.WaterType -> {
                valueText = detail?.environment?.getWaterTypeString(context)
            }

            EditDiveDetailItem.MinWaterTemperature -> {
                // Temperatures are stored in metric and converted to the preferred system; the run
                // branch sets null explicitly, which has the same effect as leaving valueText
                // unset.
                floatValue = detail?.environment?.minTemperature
                floatValue?.let {
                    valueText = UnitMeasurement(
                        it,
                        MeasurementSystem.Metric,
                        10
                    ).toPreferredSystem().formatWithRate(context)
                } ?: run {
                    valueText = null
                }
            }

            EditDiveDetailItem.MaxWaterTemperature -> {
                floatValue = detail?.environment?.maxTemperature
                floatValue?.let {
                    valueText = UnitMeasurement(
                        it,
                        MeasurementSystem.Metric,
                        10
                    ).toPreferredSystem().formatWithRate(context)
                } ?: run {
                    valueText = null
                }
            }

            EditDiveDetailItem.AvgWaterTemperature -> {
                floatValue = detail?.environment?.avgTemperature
                floatValue?.let {
                    valueText = UnitMeasurement(
                        it,
                        MeasurementSystem.Metric,
                        10
                    ).toPreferredSystem().formatWithRate(context)
                } ?: run {
                    valueText = null
                }
            }

            EditDiveDetailItem.Current -> {
                valueText = detail?.environment?.waterCurrent?.getName(context)
            }

            EditDiveDetailItem.SurfaceCondition -> {
                valueText = detail?.environment?.surfaceCondition?.getName(context)
            }

            EditDiveDetailItem.Visibility -> {
                valueText = detail?.environment?.getVisibilityDepthString(context)
            }

            EditDiveDetailItem.WhoCanView -> {
                // The shown text is the description of the privacy type key, looked up through the
                // context.
                valueText = detail?.connectPrivacy?.typeKey?.getDescription(context)
            }

            else -> Unit
        }

        // Placeholder text when no value is available
        return valueText ?: context.getString(
            when (this) {
                // Name falls back to the required-parameter hint. Rows with no branch above, such
                // as IncludeInDiveCount, TaggedPelsaLin, HighlightMap, DecompressionDive and the
                // automatic setpoint toggles, always reach this point and get the generic empty
                // value.
                Name -> R.string.edit_dive_required_param_info
                // Every duration-like row, TimeOfDay included, shares the empty-duration
                // placeholder.
                TimeOfDay, DiveTime, SessionDiveTime, LongestDive, SurfaceInterval,
                TotalSurfaceInterval, SessionSurfaceTime, SessionHangTime,
                TotalDynTime, TotalStaTime, TotalRestTime -> R.string.empty_duration
                // Rows that are chosen from a fixed set of options show the empty-selection
                // placeholder instead of the empty value.
                FreeDiveType, EventType, EntryType, WaterType, Current, SurfaceCondition ->
                    R.string.empty_selection
                else -> R.string.empty_value
            }
        )
    }

    /**
     * Rows not listed here are always editable. SessionSurfaceTime is locked only for synced
     * activities. A null state (not an offline dive) locks nothing.
     */
    fun isEditableFor(state: OfflineDiveState?): Boolean {
        return when (this) {
            // For example, a CachedEdit state keeps this row editable, while SyncedActivity locks
            // it.
            EditDiveDetailItem.SessionSurfaceTime -> {
                state != OfflineDiveState.SyncedActivity
            }

            EditDiveDetailItem.Type,
            EditDiveDetailItem.DiveNumber,
            EditDiveDetailItem.IncludeInDiveCount,
            EditDiveDetailItem.Date,
            EditDiveDetailItem.TimeOfDay,
            -> {
                // Not editable for synced activities or cached edits
                state != OfflineDiveState.SyncedActivity && state != OfflineDiveState.CachedEdit
            }

            else -> true
        }
    }

    companion object {
        /* Formats a duration with the default options */
        fun formatDuration(context: Context, duration: Double?): String? {
            // Forwards to ValueFormatter with its default options; a null duration is passed
            // through to the formatter unchanged.
            return ValueFormatter.formatDuration(
                context,
                duration
            )
        }

        /* Formats a metric depth in the preferred system */
        fun formatDepth(context: Context, depth: Float?): String? {
            // A null depth returns null, so the caller falls back to a placeholder. Otherwise the
            // value is treated as a metric depth and converted to the preferred system before it
            // is formatted with its unit.
            depth?.let {
                val unitMeasurement =
                    Measurement(it, Measurements.Unit.Depth, MeasurementSystem.Metric)
                return unitMeasurement.toPreferredSystem().formatWithRate(context)
            } ?: return null
        }
    }
}
