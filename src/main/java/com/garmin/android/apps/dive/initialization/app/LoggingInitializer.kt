/*
 * Sets up SLF4J logging backed by logback, writing to a logs folder under the cache directory, and
 * then attaches a warnings-and-errors file logger. Under a lock on the shared LogSetup object, it
 * publishes the config and waits briefly for SLF4J to bind to a logback LoggerContext. It then
 * resets that context and hands it to LogSetup's log manager. Finally it counts down
 * LogSetup.initLatch so that code waiting on it can proceed.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import logsetup.LogSetup
import app.logging2.LogConfig
import logsetup.FileLoggerConfig
import java.io.File
import org.slf4j.LoggerFactory

internal class LoggingInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The layout pattern adds a month-day timestamp and a padded level name, while the message
        // pattern keeps only the message text.
        val logConfig = LogConfig(Level.ALL)
        logConfig.messagePattern = "%msg%n"
        logConfig.layoutPattern = "%d{MM-dd HH:mm:ss.SSS} %-5level %msg%n"
        logConfig.append = true

        val folder: String =
            context.cacheDir.toString() + File.separator + "logs" + File.separator
        logConfig.fileName = File(folder).absolutePath

        // configure logging
        synchronized(LogSetup) {
            val appContext = context
            LogSetup.filesDir = appContext.filesDir.absolutePath
            LogSetup.config = logConfig
            synchronized(LoggerFactory::class) {
                // Wait until SLF4J is bound to the logback context, at most the configured number of retries
                var retries = LogSetup.config.initRetryCount
                // Example: with initRetryCount of 3, the loop checks up to four times and sleeps
                // three times, about 300 ms, before it gives up, and the cast below then fails.
                while (LoggerFactory.getILoggerFactory() !is LoggerContext) {
                    if (retries-- <= 0) {
                        break
                    }
                    Thread.sleep(100L)
                }
                try {
                    // A failed cast or an illegal state is only logged to logcat, so startup
                    // continues without the logback setup.
                    val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
                    // reset removes any existing appenders before LogSetup adds its own.
                    loggerContext.reset()
                    LogSetup.logManager.setupLogging(loggerContext)
                } catch (e: IllegalStateException) {
                    Log.e("Glogger", "Failed to initialize logging framework")
                } catch (e: ClassCastException) {
                    Log.e("Glogger", "Failed to get LoggerContext during initialization")
                }
            }
            // The latch is counted down whether setup succeeded or not, so waiters are never
            // blocked by a failed setup.
            LogSetup.initLatch.countDown()
        }
        // This runs after both locks are released and after the latch has already been counted
        // down.
        LogSetup.logManager.attachFileLogger(FileLoggerConfig("WARNINGS_AND_ERRORS#", ""), false, false)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
