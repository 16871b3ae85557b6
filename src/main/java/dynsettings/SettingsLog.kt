package dynsettings

import app.util2.DynamicSettingsLogger

/**
 * The dynamic-settings logger shared by the settings helpers that have no logger of their own
 * (the JSON parsing and diffing of settings data).
 */
object SettingsLog {
    @JvmField
    val instance: DynamicSettingsLogger = DynamicSettingsLogger("DynamicSettingsUtils", "")
}
