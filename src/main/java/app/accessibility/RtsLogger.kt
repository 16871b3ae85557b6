/*
 * Writes messages either to Logcat through android.util.Log or to a rolling file logger shared by
 * all instances. Every message carries the group and class name, in the tag for Logcat or as a
 * prefix for the file logger.
 */
package app.accessibility

import android.util.Log
import app.ui.helper.DiveUtils

/**
 * Wrapper class for logging to Logcat and to the "#RTS" file logger
 *
 * @param className
 * is the name of the Class that is logging data
 */

class RtsLogger(private val className: String) {

    private val group: String = ""

    fun logDebug(message: String) {
        Log.d("#RTS:Group=$group:Class=$className", message)
    }

    fun logLongDebug(longMessage: String) {
        // Messages longer than 4096 characters are logged as successive slices, e.g. 9000
        // characters gives chunks 2 and the slices 0 to 4096, 4096 to 8192, and 8192 to the end.
        val maxLogSize = 4096
        if (longMessage.length > maxLogSize) {
            val chunks = longMessage.length / maxLogSize
            for (i in 0..chunks) {
                val max = maxLogSize * (i + 1)
                if (max >= longMessage.length) {
                    Log.d("#RTS:Group=$group:Class=$className", longMessage.substring(maxLogSize * i))
                } else {
                    Log.d("#RTS:Group=$group:Class=$className", longMessage.substring(maxLogSize * i, max))
                }
            }
        } else {
            logDebug(longMessage)
        }
    }

    /**
     * The file variants fold group, class and message into one text with a Message= field instead
     * of a separate tag.
     */
    fun logLoggerDebug(message: String) {
        logger.debug("#RTS:Group=$group:Class=$className:Message=$message")
    }

    fun logError(message: String, e: Throwable?) {
        Log.e("#RTS:Group=$group:Class=$className", message, e)
    }

    fun logLoggerError(message: String, e: Throwable?) {
        logger.error("#RTS:Group=$group:Class=$className:Message=$message", e)
    }

    fun logWarning(message: String) {
        Log.w("#RTS:Group=$group:Class=$className", message)
    }

    fun logInfo(message: String) {
        Log.i("#RTS:Group=$group:Class=$className", message)
    }

    /**
     * Created once for the class, so every RtsLogger writes to the same file logger.
     */
    companion object {

        // Logger
        private val logger = DiveUtils.getRollingFileLogger("#RTS")
    }

}
