package app.ui.helper

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Shared helpers of the app's libraries. */
object DiveUtils {

    /**
     * The named logger. Its events reach the app's rolling log file through the root logger's file
     * appender, which LogConfigurator sets up.
     */
    @JvmStatic
    fun getRollingFileLogger(name: String): Logger = LoggerFactory.getLogger(name)
}
