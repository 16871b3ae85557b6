/*
 * Names seven view styles, each keyed by its constant name in lower case.
 */
package com.garmin.androiddynamicsettings.app.constants

internal enum class ViewStyles(val key: String) {
    BODY("body"),
    BULLET("bullet"),
    DISCLOSURE("disclosure"),
    INFO("info"),
    LINK("link"),
    SUBTITLE("subtitle"),
    TITLE("title")
}
