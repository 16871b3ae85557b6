/*
 * Enum pairing each text style with its lowercase string key; key is mutable.
 */
package com.garmin.androiddynamicsettings.constants

/**
 * Various styles for style elements
 */
enum class ViewStyles(var key: String) {
    BODY("body"),
    BULLET("bullet"),
    DISCLOSURE("disclosure"),
    INFO("info"),
    LINK("link"),
    SUBTITLE("subtitle"),
    TITLE("title")
}
