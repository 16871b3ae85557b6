package app.notification

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Log entry points of the notification libraries (GNCS, ANCS, music control, instant input).
 */
object AppLog {
    private val logger: Logger = LoggerFactory.getLogger("GNCS")

    @JvmStatic
    fun logDebug(message: String?) {
        logger.debug(message)
    }

    @JvmStatic
    fun logWarning(message: String?) {
        logger.warn(message)
    }

    @JvmStatic
    fun logError(message: String?, t: Throwable?) {
        logger.error(message, t)
    }

    @JvmStatic
    fun logException(t: Throwable?, message: String?) {
        logger.error(message, t)
    }
}
