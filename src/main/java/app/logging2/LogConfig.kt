package app.logging2

import ch.qos.logback.classic.Level
import logsetup.FileLoggerConfig

class LogConfig(val logLevel: Level) {
    val logType: Int = 3
    /** The loggers that write to their own files. */
    val appenders: ArrayList<FileLoggerConfig> = ArrayList()
    var fileName: String? = null
    var append = false
    /**
     * Level is cut to one letter, and the logger name is shortened to at most 50 characters.
     */
    var layoutPattern = "%d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n"
    var filePattern = "%d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n"
    val maxHistory = 5
    val maxIndex = 2
    /**
     * Logback size string.
     */
    val maxFileSize = "5MB"
    /** Pattern of the logcat output, which shows time and level itself. */
    var messagePattern = "%msg%n"
    /** Polls of 100 ms while SLF4J is not yet bound to the logback context. */
    var initRetryCount = 10
    var isGzip = false

    val level: Level get() = logLevel
    val outputMode: Int get() = logType
    val logcatPattern: String get() = messagePattern
    val filePath: String? get() = fileName
    val fileSizeLimit: String get() = maxFileSize
    val maxFileCount: Int get() = maxIndex
    val initRetries: Int get() = initRetryCount
    /** [appenders] under the name that the log setup reads. */
    val filters: ArrayList<FileLoggerConfig> get() = appenders

}
