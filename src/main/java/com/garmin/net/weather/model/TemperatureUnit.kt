package com.garmin.net.weather.model

/** The unit for temperature. */
enum class TemperatureUnit {

    /** Celsius **/
    CELSIUS,

    /** Fahrenheit **/
    FAHRENHEIT,

    /** Kelvin **/
    @Suppress("unused")
    KELVIN
}
