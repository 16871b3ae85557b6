package debug

import org.slf4j.LoggerFactory

/**
 * Debug-level log lines that have no logger of their own.
 */
object DebugLog {
    private val logger = LoggerFactory.getLogger("DebugLog")

    @JvmStatic
    fun log(message: String) {
        logger.debug(message)
    }
}
