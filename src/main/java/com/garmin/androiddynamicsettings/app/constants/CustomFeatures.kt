/*
 * Maps three custom features (controls, bounded controls, wifi) to their text keys.
 */
package com.garmin.androiddynamicsettings.app.constants

internal enum class CustomFeatures(val key: String) {
    CONTROLS("controls"), CONTROLS_BOUNDED("controlsBounded"), WIFI("wifi")
}
