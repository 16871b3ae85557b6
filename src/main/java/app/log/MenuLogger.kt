package app.log

import app.util2.DynamicSettingsLogger

/**
 * Holds only the shared logger of the settings screens' options menu.
 */
object MenuLogger {
    @JvmField
    val logger = DynamicSettingsLogger("MenuLogger", "")
}
