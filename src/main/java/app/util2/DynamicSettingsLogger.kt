/*
 * Writes tagged log lines for a group and class, either to Android Log or, through the logback
 * methods, to one shared rolling-file logger. Android calls put group and class in the tag, while
 * the logback calls fold them into the message text. The short names such as debug, error, info,
 * d, e, i and w forward to the Android Log methods.
 */
package app.util2

import android.util.Log
import app.ui.helper.DiveUtils
import ch.qos.logback.classic.Logger

/**
 * A null id stays null and appears as the text null in every tag and logback message.
 */
class DynamicSettingsLogger constructor(id: String?, groupTag: String) {

    // Simple logger
    val className: String? = id
    val groupTag: String = groupTag

    fun logDebug(message: String) {
        Log.d("DynamicSettings:Group=$groupTag:Class=$className", message)
    }
    fun logbackDebug(message: String) {
        val msg = "DynamicSettings:Group=$groupTag:Class=${this.className}:Message=${message}"
        logger.debug(msg)
    }

    fun logError(message: String, e: Throwable?) {
        Log.e("DynamicSettings:Group=$groupTag:Class=$className", message, e)
    }
    fun logThrowableDebug(message: String, e: Throwable?) {
        Log.d("DynamicSettings:Group=$groupTag:Class=$className", message, e)
    }
    fun logbackError(message: String){
        val msg = "DynamicSettings:Group=$groupTag:Class=${this.className}:Message=${message}"
        logger.error(msg)
    }

    fun debug(message: String) {
        logDebug(message)
    }

    fun error(message: String, e: Throwable? = null) {
        logError(message, e)
    }

    fun logInfo(message: String) {
        Log.i("DynamicSettings:Group=$groupTag:Class=$className", message)
    }

    fun info(message: String) {
        logInfo(message)
    }

    fun warn(message: String) {
        Log.w("DynamicSettings:Group=$groupTag:Class=$className", message)
    }

    fun verbose(message: String) {
        Log.v("DynamicSettings:Group=$groupTag:Class=$className", message)
    }

    fun d(message: String) = debug(message)

    fun e(message: String, e: Throwable? = null) = error(message, e)

    fun i(message: String) = info(message)

    fun w(message: String) = warn(message)

    /**
     * Created once with the companion and shared by every instance, so all file output goes to the
     * same logger.
     */
    companion object {
        @JvmField
        val logger: Logger = DiveUtils.getRollingFileLogger("DSL-DynamicSettings")
    }
}
