/*
 * Holds one weather alert tied to a Location and the time it was captured, with severity and type
 * kept as integer codes. Equality comes from the data class, while hashCode and toString are
 * written out by hand. toString turns the codes into readable names for logging.
 */
package weather2

import android.location.Location

/**
 * timestamp and location take part in equality and hashing but not in toString, so two alerts that
 * print alike can still differ.
 */
data class AlertDto(
    val timestamp: Long,
    val location: Location,
    val alertId: String?,
    val description: String?,
    val epochIssuedTime: Int?,
    val epochExpireTime: Int?,
    val source: String?,
    val text: String?,
    val severity: Int,
    val type: Int
) {
    /**
     * Folds all ten constructor fields in declaration order with a multiplier of 31, the same
     * fields data-class equals compares, so equal alerts get equal hashes; each null field adds 0,
     * e.g. a null alertId makes that step result * 31 + 0.
     */
    override fun hashCode(): Int {
        // Starts from the Long hash of timestamp, which mixes its upper and lower 32 bits.
        var result = timestamp.hashCode()
        result = result * 31 + location.hashCode()
        result = result * 31 + (alertId?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (epochIssuedTime?.hashCode() ?: 0)
        result = result * 31 + (epochExpireTime?.hashCode() ?: 0)
        result = result * 31 + (source?.hashCode() ?: 0)
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + severity.hashCode()
        // a type of 0 stands for no type
        result = result * 31 + if (type != 0) type.hashCode() else 0
        return result
    }

    /**
     * Leaves out timestamp and location and labels the output AlertDTO; nullable fields print as
     * null when unset.
     */
    override fun toString() = buildString {
        append("AlertDTO(id=").append(alertId)
        append(", description=").append(description)
        append(", epochIssuedTime=").append(epochIssuedTime)
        append(", epochExpireTime=").append(epochExpireTime)
        append(", source=").append(source)
        append(", text=").append(text)
        // Severity codes 1 to 5 map to names; any other value, 0 included, prints as null.
        append(", severity=").append(
            when (severity) {
                1 -> "UNKNOWN"
                2 -> "WARNING"
                3 -> "WATCH"
                4 -> "ADVISORY"
                5 -> "STATEMENT"
                else -> "null"
            }
        )
        // Type codes 1 to 84 map to names; 0, the no-type value, and anything outside that range
        // print as null.
        append(", type=").append(
            when (type) {
                1 -> "ASHFALL"
                2 -> "AIR_STAGNATION"
                3 -> "AIR_QUALITY"
                4 -> "BLOWING_SNOW"
                5 -> "BRISK_WIND"
                6 -> "BLIZZARD"
                7 -> "COASTAL_FLOOD"
                8 -> "STORM_SURGE"
                9 -> "HIGH_WATER_LEVEL"
                10 -> "DUST_STORM"
                11 -> "BLOWING_DUST"
                12 -> "EXTREME_COLD"
                13 -> "ARCTIC_OUTFLOW"
                14 -> "EXCESSIVE_HEAT"
                15 -> "AREAL_FLOOD"
                16 -> "FLASH_FLOOD"
                17 -> "DENSE_FOG"
                18 -> "FLOOD"
                19 -> "FROST"
                20 -> "FIRE_WEATHER"
                21 -> "FREEZE"
                22 -> "GALE"
                23 -> "HURRICANE_FORCE_WIND"
                24 -> "INLAND_HURRICANE"
                25 -> "HEAVY_SNOW"
                26 -> "HEAT"
                27 -> "HUMIDEX"
                28 -> "HUMIDEX_AND_HEALTH"
                29 -> "HIGH_HEAT_AND_HUMIDITY"
                30 -> "HURRICANE"
                31 -> "HIGH_WIND"
                32 -> "HYDROLOGICAL"
                33 -> "DEBRIS_FLOW"
                34 -> "HARD_FREEZE"
                35 -> "SLEET"
                36 -> "ICE_STORM"
                37 -> "LAKE_EFFECT_BLOWING_SNOW"
                38 -> "LAKE_EFFECT_SNOW"
                39 -> "LOW_WATER"
                40 -> "LAKESHORE_FLOOD"
                41 -> "LAKE_WIND"
                42 -> "MARINE_WEATHER"
                43 -> "WATERSPOUT"
                44 -> "SPECIAL_MARINE"
                45 -> "SQUALL"
                46 -> "SNOW_AND_BLOWING_SNOW"
                47 -> "SNOW_SQUALL"
                48 -> "SMALL_CRAFT"
                49 -> "SMALL_CRAFT_ROUGH_BAR"
                50 -> "SMALL_CRAFT_WINDS"
                51 -> "SMALL_CRAFT_HAZARDOUS_SEAS"
                52 -> "STRONG_WIND"
                53 -> "DENSE_SMOKE"
                54 -> "SMOG"
                55 -> "SNOW"
                56 -> "SNOWFALL"
                57 -> "STORM"
                58 -> "HIGH_SURF"
                59 -> "SEVERE_THUNDERSTORM"
                60 -> "INLAND_TROPICAL_STORM"
                61 -> "TORNADO"
                62 -> "TROPICAL_STORM"
                63 -> "TSUNAMI"
                64 -> "TYPHOON"
                65 -> "FREEZING_SPRAY"
                66 -> "HEAVY_FREEZING_SPRAY"
                67 -> "WIND_CHILL"
                68 -> "COLD_WAVE"
                69 -> "WIND"
                70 -> "WINTER_STORM"
                71 -> "WINTER_WEATHER"
                72 -> "FREEZING_FOG"
                73 -> "FREEZING_RAIN"
                74 -> "FREEZING_DRIZZLE"
                75 -> "FLASH_FREEZE"
                76 -> "EXTREME_WIND"
                77 -> "LES_SUETES_WIND"
                78 -> "WRECKHOUSE_WINDS"
                79 -> "RAINFALL"
                80 -> "WEATHER"
                81 -> "SPECIAL_WEATHER"
                82 -> "HAZARDOUS_SEAS"
                83 -> "AVALANCHE"
                84 -> "RIP_TIDE"
                else -> "null"
            }
        )
        append(")")
    }


}
