/*
 * Holds the criteria a user picks to narrow a dive log, and applies them in two ways:
 * getAsSummaryFilters turns them into the request filters for DiveActivityApi, and excludesDive
 * tests one DiveDetail locally. Water temperature is kept as two slider fractions, minimum and
 * maximum, and waterTempFloor and waterTempCeiling map each onto a degree range for the current
 * unit system. Depth bounds are in the user's measurement system, so the request path converts
 * them to metric while the local path converts each dive's depth into the preferred system.
 * isFilterApplied reports whether any criterion differs from its default.
 */
package com.garmin.android.apps.dive.ui.divelogs.filter

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.explore.drawer.DepthFilter
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.flow.Providers
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.encodeToString
import math.MathUtils
import app.adapters.AppHelpers
import app.auth4.JsonParser
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import app.preferences.PreferencesUtil
import app.util6.TypeUtils

/**
 * Each default means "no constraint": null lists and values, a temperature span of 0 to 1, and
 * descending sort. gearIds and connectActivityIds are var, so they can be replaced after
 * construction without copying the filter.
 */
@Parcelize
data class DiveFilter(
    val decoDive: Boolean? = null,
    val diveTags: List<DiveTag>? = null,
    val diveTypes: List<DiveType>? = null,
    val waterTypes: List<DiveEnvironment.WaterType>? = null,
    val maxWaterTempPercent: Float = 1f,
    val minWaterTempPercent: Float = 0f,
    val maxDepthRange: DepthFilter? = null,
    val sortDescending: Boolean = true,
    val keywords: String? = null,
    var gearIds: List<Long>? = null,
    var connectActivityIds: List<Long>? = null,
    val sources: List<ActivitySource>? = null,
    val bottomTimeFloor: Int? = null,
    val bottomTimeCeiling: Int? = null,
) : Parcelable {

    /**
     * The span only counts as applied once a slider leaves its end. For example, min 0 with max 1
     * gives false, and min 0.2 with max 1 gives true.
     */
    private val waterTempIsApplied: Boolean
        get() = maxWaterTempPercent < 1f || minWaterTempPercent > 0f

    // Scales the percentage onto the temperature range of the unit system in use
    val waterTempCeiling: Float
        get() {
            // The unit system is read on every access, so the result follows a unit change without
            // rebuilding the filter. Metric passes the endpoints 65 and -95, and any other system
            // passes 150 and -140, with rangeStart repeating the low endpoint.
            val unit = Measurements.Unit.Temperature
            val rangeStart = if (Measurements.Unit.isMetric(unit)) -95f else -140f
            return MathUtils.interpolate(
                if (Measurements.Unit.isMetric(unit)) 65f else 150f,
                if (Measurements.Unit.isMetric(unit)) -95f else -140f,
                maxWaterTempPercent,
                rangeStart,
            )
        }

    /**
     * This is the same mapping as waterTempCeiling, but it is driven by minWaterTempPercent.
     */
    val waterTempFloor: Float
        get() {
            val unit = Measurements.Unit.Temperature
            val rangeStart = if (Measurements.Unit.isMetric(unit)) -95f else -140f
            return MathUtils.interpolate(
                if (Measurements.Unit.isMetric(unit)) 65f else 150f,
                if (Measurements.Unit.isMetric(unit)) -95f else -140f,
                minWaterTempPercent,
                rangeStart,
            )
        }

    /**
     * Each enum list becomes one comma-joined string of JSON-encoded names with their quotes
     * removed. A null list stays null, but an empty list yields an empty string.
     */
    fun getAsSummaryFilters(): DiveActivityApi.SummaryFilters {
        val types = diveTypes?.joinToString(
            separator = ",",
            transform = { Providers.json.encodeToString(it).replace("\"", "") },
        )
        val tags = diveTags?.joinToString(
            separator = ",",
            transform = { Providers.json.encodeToString(it).replace("\"", "") },
        )
        // Both depth bounds are converted from the user's system to metric. The lookup is repeated
        // for the floor, so each bound resolves the system on its own.
        val ceiling = maxDepthRange?.let {
            // Stored measurement system, falling back to the locale default
            val storedSystem = PreferencesUtil.getStringPreference("measurementSystem", true) ?: ""
            val system = MeasurementSystem.entries.firstOrNull { entry -> entry.apiValue == storedSystem }
                ?: MeasurementSystem.defaultFor(JsonParser.isSpecialCountry(TypeUtils.resolveChineseLocale(AppHelpers.getAppContext())))
            Measurement(it.maxDepth, Measurements.Unit.Depth, system).toMetric().number.toDouble()
        }
        val floor = maxDepthRange?.let {
            val storedSystem = PreferencesUtil.getStringPreference("measurementSystem", true) ?: ""
            val system = MeasurementSystem.entries.firstOrNull { entry -> entry.apiValue == storedSystem }
                ?: MeasurementSystem.defaultFor(JsonParser.isSpecialCountry(TypeUtils.resolveChineseLocale(AppHelpers.getAppContext())))
            Measurement(it.minDepth, Measurements.Unit.Depth, system).toMetric().number.toDouble()
        }
        val waterTypes = this.waterTypes?.joinToString(
            separator = ",",
            transform = { Providers.json.encodeToString(it).replace("\"", "") },
        )
        // The temperature bounds are sent only when the span is applied. Otherwise both stay null,
        // even though the getters would still return values.
        val waterTempCeiling = if (!waterTempIsApplied) {
            null
        } else {
            UnitMeasurement(10, this.waterTempCeiling).toMetric().number.toFloat()
        }
        val waterTempFloor = if (!waterTempIsApplied) {
            null
        } else {
            UnitMeasurement(10, this.waterTempFloor).toMetric().number.toFloat()
        }
        val hasDeco = decoDive
        val gearIds = this.gearIds
        val connectActivityIds = this.connectActivityIds
        val keywords = this.keywords
        val sources = this.sources?.joinToString(
            separator = ",",
            transform = { Providers.json.encodeToString(it).replace("\"", "") },
        )
        val ceilingTime = bottomTimeCeiling?.toFloat()
        val floorTime = bottomTimeFloor?.toFloat()

        // sortDescending is passed by position among named arguments. It therefore has to stay in
        // the same slot of SummaryFilters' parameter list.
        return DiveActivityApi.SummaryFilters(
            bottomTimeCeiling = ceilingTime,
            bottomTimeFloor = floorTime,
            decoDive = hasDeco,
            diveTags = tags,
            diveTypes = types,
            waterTypes = waterTypes,
            waterTempCeiling = waterTempCeiling,
            waterTempFloor = waterTempFloor,
            maxDepthCeiling = ceiling,
            maxDepthFloor = floor,
            sortDescending,
            gearIds = gearIds,
            connectActivityIds = connectActivityIds,
            keywords = keywords,
            sources = sources,
        )
    }

    /**
     * Returns true at the first criterion the dive fails, and false only when no set criterion
     * rejects it. Null or empty enum lists are skipped.
     */
    fun excludesDive(dive: DiveDetail): Boolean {
        if (!diveTypes.isNullOrEmpty()) {
            if (!diveTypes!!.contains(dive.diveType)) {
                return true
            }
        }

        // A dive whose tag list is null skips this check and passes. A dive with an empty tag list
        // has an empty intersection and is excluded.
        if (!diveTags.isNullOrEmpty() && dive.diveTags != null) {
            val diveTagIntersection = diveTags!!.intersect(dive.diveTags!!)
            if (diveTagIntersection.size == 0) {
                return true
            }
        }

        // A null decoDive accepts dives with or without deco.
        if (decoDive != null && decoDive != dive.profile.decoEnabled) {
            return true
        }

        if (!waterTypes.isNullOrEmpty()) {
            if (!waterTypes!!.contains(dive.environment.waterType)) {
                return true
            }
        }

        // The dive's depth is stored in metric and converted to the preferred system so it matches
        // the units of the range bounds. Both bounds are inclusive: with a 10 to 30 range, a depth
        // of 30 passes and 35 is excluded.
        if (maxDepthRange != null && dive.profile.maxDepth != null) {
            val maxDepthMeters = Measurement(
                dive.profile.maxDepth!!,
                Measurements.Unit.Depth,
                MeasurementSystem.Metric,
            ).toPreferredSystem().number.toDouble()
            if (maxDepthMeters > maxDepthRange!!.maxDepth || maxDepthMeters < maxDepthRange!!.minDepth) {
                return true
            }
        }

        // This check is not gated by waterTempIsApplied. With the default fractions, the getters'
        // end values bound the range instead. The dive's whole temperature range must fit inside
        // the floor and ceiling, and a dive missing either temperature passes.
        if (dive.environment.maxTemperature != null && dive.environment.minTemperature != null) {
            val maxTempMeters = Measurement(
                dive.environment.maxTemperature!!,
                Measurements.Unit.Temperature,
                MeasurementSystem.Metric,
            ).toPreferredSystem().number.toDouble()

            val minTempMeters = Measurement(
                dive.environment.minTemperature!!,
                Measurements.Unit.Temperature,
                MeasurementSystem.Metric,
            ).toPreferredSystem().number.toDouble()

            if (maxTempMeters > waterTempCeiling || minTempMeters < waterTempFloor) {
                return true
            }
        }

        if (!sources.isNullOrEmpty()) {
            if (!sources!!.contains(dive.activitySource)) {
                return true
            }
        }

        // Time Range
        val bottomTime = dive.profile.bottomTime?.toFloat()
        // A dive without a bottom time passes. Both bounds are inclusive: with a floor of 20 and a
        // ceiling of 40, 20 passes and 41 is excluded.
        if (bottomTime != null) {
            if (bottomTimeFloor != null && bottomTime < bottomTimeFloor!!) {
                return true
            }
            if (bottomTimeCeiling != null && bottomTime > bottomTimeCeiling!!) {
                return true
            }
        }

        // Unlike the enum lists, a non-null empty gearIds list rejects every dive, because the
        // intersection is always empty. Gear entries with a null gearId are ignored.
        if (gearIds != null) {
            val diveGearIds = dive.gears.mapNotNull { it.gearId }
            if (!gearIds!!.intersect(diveGearIds).any()) {
                return true
            }
        }

        // As with gearIds, an empty non-null list excludes every dive.
        if (connectActivityIds != null) {
            if (dive.connectActivityId !in connectActivityIds!!) {
                return true
            }
        }

        // The check is a case-insensitive substring match on the name. A dive with a null name is
        // always excluded, even for an empty keyword string that would match any non-null name.
        if (keywords != null) {
            if (dive.name?.contains(keywords!!, ignoreCase = true) != true) {
                return true
            }
        }

        return false
    }

    /**
     * Indicates whether the filters are applied.
     *
     * @return Boolean
     */
    val isFilterApplied: Boolean
        get() = (
            decoDive != null ||
                !diveTags.isNullOrEmpty() ||
                !diveTypes.isNullOrEmpty() ||
                !waterTypes.isNullOrEmpty() ||
                waterTempIsApplied ||
                maxDepthRange != null ||
                sortDescending != true ||
                gearIds != null ||
                connectActivityIds != null ||
                keywords != null ||
                !sources.isNullOrEmpty() ||
                bottomTimeFloor != null ||
                bottomTimeCeiling != null
            )

    companion object {
        /*
         * The summary filters send each enum as its serial name: JSON-encoded, with the quotes
         * stripped, as getAsSummaryFilters does.
         */
        fun formatDiveType(type: DiveType): String =
            Providers.json.encodeToString(type).replace("\"", "")

        fun formatDiveTag(tag: DiveTag): String =
            Providers.json.encodeToString(tag).replace("\"", "")

        fun formatWaterType(waterType: DiveEnvironment.WaterType): String =
            Providers.json.encodeToString(waterType).replace("\"", "")

        fun formatActivitySource(source: ActivitySource): String =
            Providers.json.encodeToString(source).replace("\"", "")
    }
}
