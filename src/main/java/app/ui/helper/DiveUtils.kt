package app.ui.helper

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import org.slf4j.LoggerFactory

/** Shared helpers of the app's libraries. */
object DiveUtils {

    /** Used only while logback is not the logging backend (its loggers then have no appender). */
    private val detachedContext: LoggerContext by lazy { LoggerContext() }

    /**
     * The named logger. Its events reach the app's rolling log file through the root logger's file
     * appender, which LogConfigurator sets up.
     */
    @JvmStatic
    fun getRollingFileLogger(name: String): Logger {
        val context = LoggerFactory.getILoggerFactory() as? LoggerContext ?: detachedContext
        return context.getLogger(name)
    }
}
