package app.device.passcode

import app.ui.helper.DiveUtils

/**
 * Log helpers for the device passcode, writing to the "DevicePasscode" logger.
 */
internal object PasscodeLog {
    val logger = DiveUtils.getNamedLogger("DevicePasscode")

    /**
     * A null tag is written as the text "null" before the colon.
     */
    fun logDebug(tag: String?, message: String) {
        logger.debug("$tag: $message")
    }

    fun logError(tag: String?, message: String) {
        logger.error("$tag: $message")
    }
}
