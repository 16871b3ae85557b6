/*
 * Holds the optional environmental conditions of one dive and turns some of them into display
 * text. Every field is nullable and defaults to null. The class is serialized with
 * kotlinx.serialization and is Parcelable for Android. Each enum-typed field is wired to its own
 * NullableEnumSerializer subclass, and each enum's @SerialName sets its wire name. The nested
 * enums give localized names through a Context. Custom water types are shown through the
 * companion's density formatter.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.fit.WaterType as FitWaterType
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.measurement.UnitMeasurement
import app.flow.NullableEnumSerializer
import app.util6.SortableListItem
import java.text.NumberFormat
import app.measurement.MeasurementSystemResolver

@Parcelize
@Serializable
data class DiveEnvironment(
    var avgTemperature: Float? = null,

    @Serializable(with = EntryTypeSerializer::class)
    var entryType: EntryType? = null,

    var entryTypeLegacy: String? = null,

    var maxTemperature: Float? = null,

    var minTemperature: Float? = null,

    @Serializable(with = SurfaceConditionSerializer::class)
    var surfaceCondition: SurfaceCondition? = null,

    var surfaceConditionLegacy: String? = null,

    var visibility: Float? = null,

    @Serializable(with = VisibilityUnitSerializer::class)
    var visibilityUnit: VisibilityUnit? = null,

    @Serializable(with = WaterCurrentSerializer::class)
    var waterCurrent: WaterCurrent? = null,

    var waterCurrentLegacy: String? = null,

    var waterDensity: Float? = null,

    @Serializable(with = WaterTypeSerializer::class)
    var waterType: WaterType? = null,
) : Parcelable {

    /**
     * When visibility is null this returns the missing-data placeholder. Otherwise it builds a
     * UnitMeasurement whose system is resolved from visibilityUnit's isMetric, converts it to that
     * same flag, and formats it with its rate. A null visibilityUnit passes null to both the
     * resolver and convertTo.
     */
    fun getVisibilityDepthString(context: Context): String {
        return visibility?.let { visibility ->
            UnitMeasurement(visibility.toFloat(), MeasurementSystemResolver.resolveMetricDefault(visibilityUnit?.isMetric), 0)
                .convertTo(visibilityUnit?.isMetric).formatWithRate(context)
        } ?: context.getString(R.string.missing_data_placeholder)
    }

    /**
     * Only Custom shows the stored waterDensity instead of a name, and it yields
     * placeholder-plus-unit text when the density is null. Every other type returns its localized
     * name, and a null waterType returns null.
     */
    fun getWaterTypeString(context: Context): String? {
        return when (waterType) {
            WaterType.Custom -> {
                getWaterTypeDensityString(context, waterDensity)
            }

            else -> {
                waterType?.getName(context)
            }
        }
    }

    @Serializable
    enum class VisibilityUnit {
        @SerialName("FOOT")
        Foot,

        @SerialName("METER")
        Meter;

        /**
         * Only Meter counts as metric, so Foot gives false. getVisibilityDepthString hands this
         * flag to the measurement code.
         */
        val isMetric: Boolean
            get() = this == Meter
    }

    @Serializable
    enum class WaterType : SortableListItem {
        @SerialName("FRESH")
        Fresh,

        @SerialName("SALT")
        Salt,

        EN13319,

        @SerialName("CUSTOM")
        Custom;

        /**
         * Maps each constant to exactly one FIT value. fromFitWaterType reverses this mapping by
         * searching over it.
         */
        fun getFitWaterType(): FitWaterType {
            return when (this) {
                Fresh -> FitWaterType.FRESH
                Salt -> FitWaterType.SALT
                EN13319 -> FitWaterType.EN13319
                Custom -> FitWaterType.CUSTOM
            }
        }

        override fun getName(context: Context): String {
            return when (this) {
                Fresh -> context.getString(R.string.water_type_fresh)
                Salt -> context.getString(R.string.water_type_salt)
                // No localized string is used for EN13319
                EN13319 -> "_EN13319"
                Custom -> context.getString(R.string.custom)
            }
        }

        /**
         * The index is this constant's position in getSortedValidCases. EN13319 is not in that
         * list, so it gets null. For example, if Fresh's localized name sorts first, Fresh is 0,
         * Salt is 1 and Custom is 2.
         */
        override fun getSortIndex(context: Context): Int? {
            return getSortedValidCases(context).indexOf(this).takeIf { it != -1 }
        }

        companion object {

            /**
             * This list leaves out EN13319, so only Fresh, Salt and Custom are offered for
             * filtering.
             */
            val filterableTypes = listOfNotNull(
                Fresh,
                Salt,
                Custom,
            )

            /**
             * first throws NoSuchElementException if no constant maps to the given FIT value. Any
             * FIT water type other than the four mapped ones fails here.
             */
            fun fromFitWaterType(waterType: FitWaterType): WaterType {
                return values().first { it.getFitWaterType() == waterType }
            }

            /**
             * Fresh and Salt are ordered by their localized names, ignoring case, so the order
             * depends on the locale. Custom is appended after the sort, so it is always last.
             */
            fun getSortedValidCases(context: Context): List<WaterType> {
                return listOfNotNull(
                    Fresh,
                    Salt,
                ).sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) }).plus(Custom)
            }
        }
    }

    @Serializable
    enum class EntryType : IGenericListItem {
        @SerialName("BOAT")
        Boat,

        @SerialName("SHORE")
        Shore;

        override fun getName(context: Context): String {
            return when (this) {
                Boat -> context.getString(R.string.dive_entry_type_boat)
                Shore -> context.getString(R.string.dive_entry_type_shore)
            }
        }
    }

    @Serializable
    enum class SurfaceCondition : IGenericListItem {
        @SerialName("FLAT")
        Flat,

        @SerialName("SMALL_WAVES")
        SmallWaves,

        @SerialName("LARGE_WAVES")
        LargeWaves;

        override fun getName(context: Context): String {
            return when (this) {
                Flat -> context.getString(R.string.surface_condition_flat)
                SmallWaves -> context.getString(R.string.surface_condition_small_waves)
                LargeWaves -> context.getString(R.string.surface_condition_large_waves)
            }
        }
    }

    @Serializable
    enum class WaterCurrent : IGenericListItem {
        @SerialName("NONE")
        None,

        @SerialName("LIGHT")
        Light,

        @SerialName("MODERATE")
        Moderate,

        @SerialName("STRONG")
        Strong;

        override fun getName(context: Context): String {
            return when (this) {
                None -> context.getString(R.string.water_current_none)
                Light -> context.getString(R.string.water_current_light)
                Moderate -> context.getString(R.string.water_current_moderate)
                Strong -> context.getString(R.string.water_current_strong)
            }
        }
    }

    companion object {

        /**
         * A null density gives the placeholder followed by the density unit. Values above 900 are
         * treated as being on a thousandfold scale and divided by 1000. For example, 1025 becomes
         * 1.025, while 1.02 stays as is and prints as 1.020. A value of exactly 900 is not scaled.
         */
        fun getWaterTypeDensityString(context: Context, waterDensity: Float?): String {
            val densityString = if (waterDensity == null) {
                context.getString(R.string.missing_data_placeholder)
            } else {
                // Uses the default locale's number format, so the decimal separator follows the
                // device, and at least three fraction digits are always shown.
                val numberFormat = NumberFormat.getNumberInstance().apply {
                    minimumFractionDigits = 3
                }

                val waterDensityValue: Float =
                    if (waterDensity > 900) {
                        waterDensity / 1000
                    } else {
                        waterDensity
                    }
                numberFormat.format(waterDensityValue)
            }
            return "$densityString ${context.getString(R.string.unit_of_measure_density_short)}"
        }
    }

    class EntryTypeSerializer : NullableEnumSerializer<EntryType>(EntryType.serializer())

    class SurfaceConditionSerializer : NullableEnumSerializer<SurfaceCondition>(SurfaceCondition.serializer())

    class VisibilityUnitSerializer : NullableEnumSerializer<VisibilityUnit>(VisibilityUnit.serializer())

    class WaterCurrentSerializer : NullableEnumSerializer<WaterCurrent>(WaterCurrent.serializer())

    class WaterTypeSerializer : NullableEnumSerializer<WaterType>(WaterType.serializer())
}
