package app.device.passcode

import app.ui.helper.DiveUtils
import org.slf4j.Logger

/**
 * Log helpers for the device passcode, writing to the "DevicePasscode" logger.
 */
internal object PasscodeLog {
    @JvmField
    val logger: Logger = DiveUtils.getRollingFileLogger("DevicePasscode")

    /**
     * A null tag is written as the text "null" before the colon.
     */
    @JvmStatic
    fun logDebug(tag: String?, message: String) {
        logger.debug("$tag: $message")
    }

    @JvmStatic
    fun logError(tag: String?, message: String) {
        logger.error("$tag: $message")
    }
}
