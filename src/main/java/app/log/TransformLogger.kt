package app.log

import app.util2.DynamicSettingsLogger

/**
 * Holds only the shared logger of the settings screens' navigation and transforms.
 */
object TransformLogger {
    @JvmField
    val logger = DynamicSettingsLogger("TransformLogger", "")
}
