package com.garmin.glogger

import shared.lib.logging.FileLogger

/**
 * Only logType and logLevel are required, and the vars can be changed after construction.
 * maxFileCount is fixed at 5, while fileCount starts at 2. Each instance gets its own empty
 * fileLoggers list unless one is passed in.
 */
class GloggerConfig(
    val logType: LogType,
    val logLevel: h0.a.a.a.a,
    val fileLoggers: ArrayList<FileLogger> = ArrayList()
) {
    /**
     * This will be appended to all log entries as a tag, if provided
     */
    var tag: String? = null

    /**
     * Max number of files we should keep at a time
     */
    val maxFileCount: Int = 5

    /**
     * Maximum size each log file should be
     *
     * Default: 5MB
     */
    var maxFileSize = "5MB"

    /**
     * File logging is enabled if this flag is true
     */
    var enabled: Boolean = false

    /**
     * Pattern used for file logging
     *
     * Default: %d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n
     */
    var filePattern = "%d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n"

    /**
     * Pattern used for console logging
     *
     * Default: %d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n
     */
    var consolePattern = "%d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n"

    /**
     * Initial number of log files that get created
     */
    var fileCount: Int = 2

    /**
     * Log file type
     *
     * LOG_TYPE_LOGCAT: only logcat logging will be enabled.
     * LOG_TYPE_FILE: only file logging will be enabled.
     * LOG_TYPE_LOGCAT_AND_FILE: both logcat and file logging will be enabled.
     */
    enum class LogType {
        LOG_TYPE_LOGCAT,
        LOG_TYPE_FILE,
        LOG_TYPE_LOGCAT_AND_FILE,
    }
}
