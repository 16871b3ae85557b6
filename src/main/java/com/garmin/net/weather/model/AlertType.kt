package com.garmin.net.weather.model

/** The alert type. */
enum class AlertType(private val theFITWeatherSevereTypeValue: Short) {
    /** Severest ash fall. **/
    ASHFALL(66),

    /** Severest Air Stagnation. **/
    AIR_STAGNATION(81),

    /** Severest Air Quality. **/
    AIR_QUALITY(79),

    /** Severest Blowing Snow. **/
    BLOWING_SNOW(0x24),

    /** Severest Brisk Wind. **/
    BRISK_WIND(80),

    /** Severest Blizzard. **/
    BLIZZARD(16),

    /** Severest Coastal Flood. **/
    COASTAL_FLOOD(44),

    /** Severest Storm Surge. **/
    STORM_SURGE(41),

    /** Severest High Water level. **/
    HIGH_WATER_LEVEL(65),

    /** Severest Dust Storm. **/
    DUST_STORM(21),

    /** Severest Blowing Dust. **/
    BLOWING_DUST(70),

    /** Severest Extreme Cold. **/
    EXTREME_COLD(25),

    /** Severest Arctic Outflow. **/
    ARCTIC_OUTFLOW(38),

    /** Severest Excessive Heat. **/
    EXCESSIVE_HEAT(46),

    /** Severest Areal Flood. **/
    AREAL_FLOOD(43),

    /** Severest Flash Flood. **/
    FLASH_FLOOD(13),

    /** Severest Dense Fog. **/
    DENSE_FOG(68),

    /** Severest Flood. **/
    FLOOD(75),

    /** Severest Frost. **/
    FROST(73),

    /** Severest Fire Weather. **/
    FIRE_WEATHER(74),

    /** Severest Freeze. **/
    FREEZE(72),

    /** Severest Gale. **/
    GALE(52),

    /** Severest Hurricane Force Wind. **/
    HURRICANE_FORCE_WIND(7),

    /** Severest Inland Hurricane. **/
    INLAND_HURRICANE(6),

    /** Severest Heavy Snow. **/
    HEAVY_SNOW(0x1C),

    /** Severest Heat. **/
    HEAT(47),

    /** Severest Humidex. **/
    HUMIDEX(0x33),

    /** Severest Humidex And Health. **/
    HUMIDEX_AND_HEALTH(0x32),

    /** Severest High Heat And Humidity. **/
    HIGH_HEAT_AND_HUMIDITY(0x31),

    /** Severest Hurricane. **/
    HURRICANE(3),

    /** Severest High Wind. **/
    HIGH_WIND(22),

    /** Severest Hydrological. **/
    HYDROLOGICAL(83),

    /** Severest Debris Flow. **/
    DEBRIS_FLOW(19),

    /** Severest Hard Freeze. **/
    HARD_FREEZE(71),

    /** Severest Sleet. **/
    SLEET(0x21),

    /** Severest Ice Storm. **/
    ICE_STORM(17),

    /** Severest Lake Effect Blowing Snow. **/
    LAKE_EFFECT_BLOWING_SNOW(0x1D),

    /** Severest Lake Effect Snow. **/
    LAKE_EFFECT_SNOW(31),

    /** Severest Low Water. **/
    LOW_WATER(82),

    /** Severest Lakeshore Flood. **/
    LAKESHORE_FLOOD(45),

    /** Severest Lake Wind. **/
    LAKE_WIND(57),

    /** Severest Marine Weather. **/
    MARINE_WEATHER(0x3A),

    /** Severest Waterspout. **/
    WATERSPOUT(8),

    /** Severest Special Marine. **/
    SPECIAL_MARINE(54),

    /** Severest Squall. **/
    SQUALL(55),

    /** Severest Snow And Blowing Snow. **/
    SNOW_AND_BLOWING_SNOW(0x23),

    /** Severest Snow Squall. **/
    SNOW_SQUALL(0x1E),

    /** Severest Small Craft. **/
    SMALL_CRAFT(0x3E),

    /** Severest Small Craft Rough Bar. **/
    SMALL_CRAFT_ROUGH_BAR(0x40),

    /** Severest Small Craft Winds. **/
    SMALL_CRAFT_WINDS(0x3F),

    /** Severest Small Craft Hazardous Seas. **/
    SMALL_CRAFT_HAZARDOUS_SEAS(60),

    /** Severest Strong Wind. **/
    STRONG_WIND(56),

    /** Severest Dense Smoke. **/
    DENSE_SMOKE(0x45),

    /** Severest Smog. **/
    SMOG(78),

    /** Severest Snow. **/
    SNOW(0x25),

    /** Severest Snowfall. **/
    SNOWFALL(0x22),

    /** Severest Storm. **/
    STORM(40),

    /** Severest High Surf. **/
    HIGH_SURF(77),

    /** Severest Severe Thunderstorm. **/
    SEVERE_THUNDERSTORM(9),

    /** Severest Inland Tropical Storm. **/
    INLAND_TROPICAL_STORM(15),

    /** Severest Tornado. **/
    TORNADO(1),

    /** Severest Tropical Storm. **/
    TROPICAL_STORM(14),

    /** Severest Tsunami. **/
    TSUNAMI(2),

    /** Severest Typhoon. **/
    TYPHOON(5),

    /** Severest Freezing Spray. **/
    FREEZING_SPRAY(53),

    /** Severest Heavy Freezing Spray. **/
    HEAVY_FREEZING_SPRAY(24),

    /** Severest Wind Chill. **/
    WIND_CHILL(26),

    /** Severest Cold Wave. **/
    COLD_WAVE(27),

    /** Severest Wind. **/
    WIND(59),

    /** Severest Winter Storm. **/
    WINTER_STORM(23),

    /** Severest Winter Weather. **/
    WINTER_WEATHER(0x20),

    /** Severest Freezing Fog. **/
    FREEZING_FOG(67),

    /** Severest Freezing Rain. **/
    FREEZING_RAIN(18),

    /** Severest Freezing Drizzle. **/
    FREEZING_DRIZZLE(39),

    /** Severest Flash Freeze. **/
    FLASH_FREEZE(20),

    /** Severest Extreme Wind. **/
    EXTREME_WIND(4),

    /** Severest Les Suetes Wind. **/
    LES_SUETES_WIND(11),

    /** Severest Wreckhouse Winds. **/
    WRECKHOUSE_WINDS(10),

    /** Severest Rainfall. **/
    RAINFALL(42),

    /** Severest Weather. **/
    WEATHER(48),

    /** Severest Special Weather. **/
    SPECIAL_WEATHER(84),

    /** Severest Hazardous Seas. **/
    HAZARDOUS_SEAS(61),

    /** Severest Avalanche. **/
    AVALANCHE(12),

    /** Severest Rip Tide. **/
    RIP_TIDE(76)
}
