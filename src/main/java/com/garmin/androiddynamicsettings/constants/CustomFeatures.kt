/*
 * Enum pairing each custom feature with its string key.
 */
package com.garmin.androiddynamicsettings.constants

/**
 * Custom features
 */
enum class CustomFeatures(val key: String){
    CONTROLS("controls"),
    CONTROLS_SQUARE("controlsSquare")
}
