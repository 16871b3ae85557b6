/*
 * Top-level helpers that map between one-based integer codes and constant names for several
 * enumerations, such as HTTP methods, weather alert severities and types, speed and temperature
 * units, and JSON and HTML tokens. There are also small reflection, validation and logging
 * helpers. The parsers that take a name throw NullPointerException on null and
 * IllegalArgumentException on an unknown name. For an unknown code, the name lookups either return
 * the literal text "null" or throw NullPointerException, depending on the function. No state is
 * shared, so the functions can be called in any order.
 */
package weather.api

import app.dive.util3.AppLogger
import app.onboarding3.Utils2
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.ReflectionFactory
import org.jsoup.helper.ValidationException
import kotlin.reflect.KProperty0

/**
 * Codes 1 to 4 give a declaration kind name. Any other code, including 0, returns the
 * four-character string "null", not a Kotlin null.
 */
fun declarationKindName(kind: Int): String {
    return when (kind) {
        1 -> "DECLARATION"
        2 -> "FAKE_OVERRIDE"
        3 -> "DELEGATION"
        4 -> "SYNTHESIZED"
        else -> "null"
    }
}

/**
 * Matching is exact and case-sensitive: "PUT" returns 3, while "put" throws
 * IllegalArgumentException.
 */
fun parseHttpMethod(name: String?): Int {
    return when (name) {
        null -> throw NullPointerException("Name is null")
        "GET" -> 1
        "POST" -> 2
        "PUT" -> 3
        "DELETE" -> 4
        "PATCH" -> 5
        "HEAD" -> 6
        "OPTIONS" -> 7
        "TRACE" -> 8
        else -> throw IllegalArgumentException("No enum constant org.jsoup.Connection.Method." + name)
    }
}

/**
 * Severity names map to 1 to 5 in the listed order; for example, "WATCH" returns 3.
 */
fun parseAlertSeverity(name: String?): Int {
    return when (name) {
        null -> throw NullPointerException("Name is null")
        "UNKNOWN" -> 1
        "WARNING" -> 2
        "WATCH" -> 3
        "ADVISORY" -> 4
        "STATEMENT" -> 5
        else -> throw IllegalArgumentException("No enum constant com.garmin.net.weather.model.AlertSeverity." + name)
    }
}

/**
 * Alert type names map to 1 to 84 in the listed order. For example, "FLOOD" returns 18 and
 * "RIP_TIDE" returns 84. A name not listed here throws, so new types must be added here.
 */
fun parseAlertType(name: String?): Int {
    return when (name) {
        null -> throw NullPointerException("Name is null")
        "ASHFALL" -> 1
        "AIR_STAGNATION" -> 2
        "AIR_QUALITY" -> 3
        "BLOWING_SNOW" -> 4
        "BRISK_WIND" -> 5
        "BLIZZARD" -> 6
        "COASTAL_FLOOD" -> 7
        "STORM_SURGE" -> 8
        "HIGH_WATER_LEVEL" -> 9
        "DUST_STORM" -> 10
        "BLOWING_DUST" -> 11
        "EXTREME_COLD" -> 12
        "ARCTIC_OUTFLOW" -> 13
        "EXCESSIVE_HEAT" -> 14
        "AREAL_FLOOD" -> 15
        "FLASH_FLOOD" -> 16
        "DENSE_FOG" -> 17
        "FLOOD" -> 18
        "FROST" -> 19
        "FIRE_WEATHER" -> 20
        "FREEZE" -> 21
        "GALE" -> 22
        "HURRICANE_FORCE_WIND" -> 23
        "INLAND_HURRICANE" -> 24
        "HEAVY_SNOW" -> 25
        "HEAT" -> 26
        "HUMIDEX" -> 27
        "HUMIDEX_AND_HEALTH" -> 28
        "HIGH_HEAT_AND_HUMIDITY" -> 29
        "HURRICANE" -> 30
        "HIGH_WIND" -> 31
        "HYDROLOGICAL" -> 32
        "DEBRIS_FLOW" -> 33
        "HARD_FREEZE" -> 34
        "SLEET" -> 35
        "ICE_STORM" -> 36
        "LAKE_EFFECT_BLOWING_SNOW" -> 37
        "LAKE_EFFECT_SNOW" -> 38
        "LOW_WATER" -> 39
        "LAKESHORE_FLOOD" -> 40
        "LAKE_WIND" -> 41
        "MARINE_WEATHER" -> 42
        "WATERSPOUT" -> 43
        "SPECIAL_MARINE" -> 44
        "SQUALL" -> 45
        "SNOW_AND_BLOWING_SNOW" -> 46
        "SNOW_SQUALL" -> 47
        "SMALL_CRAFT" -> 48
        "SMALL_CRAFT_ROUGH_BAR" -> 49
        "SMALL_CRAFT_WINDS" -> 50
        "SMALL_CRAFT_HAZARDOUS_SEAS" -> 51
        "STRONG_WIND" -> 52
        "DENSE_SMOKE" -> 53
        "SMOG" -> 54
        "SNOW" -> 55
        "SNOWFALL" -> 56
        "STORM" -> 57
        "HIGH_SURF" -> 58
        "SEVERE_THUNDERSTORM" -> 59
        "INLAND_TROPICAL_STORM" -> 60
        "TORNADO" -> 61
        "TROPICAL_STORM" -> 62
        "TSUNAMI" -> 63
        "TYPHOON" -> 64
        "FREEZING_SPRAY" -> 65
        "HEAVY_FREEZING_SPRAY" -> 66
        "WIND_CHILL" -> 67
        "COLD_WAVE" -> 68
        "WIND" -> 69
        "WINTER_STORM" -> 70
        "WINTER_WEATHER" -> 71
        "FREEZING_FOG" -> 72
        "FREEZING_RAIN" -> 73
        "FREEZING_DRIZZLE" -> 74
        "FLASH_FREEZE" -> 75
        "EXTREME_WIND" -> 76
        "LES_SUETES_WIND" -> 77
        "WRECKHOUSE_WINDS" -> 78
        "RAINFALL" -> 79
        "WEATHER" -> 80
        "SPECIAL_WEATHER" -> 81
        "HAZARDOUS_SEAS" -> 82
        "AVALANCHE" -> 83
        "RIP_TIDE" -> 84
        else -> throw IllegalArgumentException("No enum constant com.garmin.net.weather.model.AlertType." + name)
    }
}

/**
 * Codes 2 to 5 return true, and 1, 6, 7 and 8 return false. Any other code throws
 * NullPointerException, so callers must pass only 1 to 8.
 */
fun isEnabledCode(code: Int): Boolean {
    return when (code) {
        1 -> false
        2 -> true
        3 -> true
        4 -> true
        5 -> true
        6 -> false
        7 -> false
        8 -> false
        else -> throw NullPointerException()
    }
}

/**
 * Codes 2 and 3 share one base URL, and codes 4 and 5 share another. A code outside 1 to 5 throws
 * NullPointerException.
 */
fun weatherBaseUrl(environment: Int): String {
    return when (environment) {
        1 -> "https://api.weather.example/weather"
        2 -> "https://api-cn.weather.example/weather"
        3 -> "https://api-cn.weather.example/weather"
        4 -> "https://api-test.weather.example/weather"
        5 -> "https://api-test.weather.example/weather"
        else -> throw NullPointerException()
    }
}

/**
 * Appends the string form of the Kotlin class for type to builder, then returns the builder's
 * whole contents, so any text already in builder stays as a prefix.
 */
fun appendClassName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder): String {
    builder.append(factory.getOrCreateKotlinClass(type))

    return builder.toString()
}

/**
 * Wraps owner, name, signature and flags in a PropertyReference0Impl and returns the property
 * reference the factory makes from it.
 */
fun createRequest(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KProperty0<*> {
    return factory.property0(PropertyReference0Impl(owner, name, signature, flags))
}

/**
 * Only a flag of 0 fails; any nonzero value passes. The message is built from three parts through
 * Utils2.concat3, with parameterName between quotes.
 */
fun checkParameter(flag: Int, parameterName: String) {
    if (flag == 0) {
        throw ValidationException(Utils2.concat3("The parameter '", parameterName, "' must not be null."))
    }
}

/**
 * A null suffix is appended by StringBuilder as the text "null", so the logged line still starts
 * with prefix.
 */
fun logFormatted(prefix: String, suffix: String?, tag: String) {
    AppLogger.debug2(tag, StringBuilder(prefix).append(suffix).toString())
}

/**
 * Speed unit codes 1 to 6 map to names in the listed order, so 5 gives KNOTS. Other codes throw
 * NullPointerException.
 */
fun speedUnitName(unit: Int): String {
    return when (unit) {
        1 -> "KILOMETERS_PER_HOUR"
        2 -> "MILES_PER_HOUR"
        3 -> "METERS_PER_SECOND"
        4 -> "CENTIMETERS_PER_MILLISECOND"
        5 -> "KNOTS"
        6 -> "FEET_PER_SECOND"
        else -> throw NullPointerException()
    }
}

/**
 * Only codes 1 to 3 are valid; any other code throws NullPointerException instead of returning a
 * default.
 */
fun temperatureUnitName(unit: Int): String {
    return when (unit) {
        1 -> "CELSIUS"
        2 -> "FAHRENHEIT"
        3 -> "KELVIN"
        else -> throw NullPointerException()
    }
}

/**
 * Only codes 1 and 2 are known; other codes return the string "null".
 */
fun bondActionName(action: Int): String {
    return when (action) {
        1 -> "GET_BOND_STATE"
        2 -> "SCAN"
        else -> "null"
    }
}

/**
 * Token codes 1 to 11 follow the listed order, so 7 gives NUMBER. Unknown codes return the string
 * "null".
 */
fun jsonTokenName(token: Int): String {
    return when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "LONG"
        9 -> "BOOLEAN"
        10 -> "NULL"
        11 -> "END_DOCUMENT"
        else -> "null"
    }
}

/**
 * Codes 1 and 2 name a pairing mode; anything else returns the string "null".
 */
fun pairingModeName(mode: Int): String {
    return when (mode) {
        1 -> "PERSISTENT"
        2 -> "PAIRING"
        else -> "null"
    }
}

/**
 * Codes 1 to 7 follow the listed order, so 3 gives EndTag. Unknown codes return the string "null".
 */
fun htmlTokenName(token: Int): String {
    return when (token) {
        1 -> "Doctype"
        2 -> "StartTag"
        3 -> "EndTag"
        4 -> "Comment"
        5 -> "Character"
        6 -> "XmlDecl"
        7 -> "EOF"
        else -> "null"
    }
}
