package com.garmin.net.weather.model

/** The unit for speed. */
enum class SpeedUnit {

    /** kmph **/
    KILOMETERS_PER_HOUR,

    /** mph **/
    MILES_PER_HOUR,

    /** mps **/
    METERS_PER_SECOND,

    /** cmpms **/
    CENTIMETERS_PER_MILLISECOND,

    /** knots **/
    KNOTS,

    /** fps **/
    FEET_PER_SECOND
}
