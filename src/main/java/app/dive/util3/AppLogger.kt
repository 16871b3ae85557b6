/*
 * Routes log calls by severity to per-tag rolling file loggers, to a shared warnings-and-errors
 * file logger and to the Crashlytics log. The many short entry points only choose a severity and
 * forward to debug2, info2, warn2, error2 or trace2. Each of these drops the call when its level
 * is below the fixed threshold or the message is null or empty. Otherwise it sends the bare
 * message to Crashlytics, then writes "tag - message" to the logger for that tag. Warnings and
 * errors are also copied to the shared logger, and errors can also raise a notification.
 */
package app.dive.util3

import android.content.Context
import ch.qos.logback.classic.Level
import app.ui.helper.DiveUtils
import app.preferences.PreferencesUtil
import app.adapters.AppHelpers
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.UninitializedPropertyAccessException

/**
 * Logging entry points that write to per-tag loggers, a shared warnings logger and Crashlytics.
 */
object AppLogger {
    /**
     * The threshold is fixed at INFO, so isLevelEnabled is false for DEBUG and TRACE, and debug2
     * and trace2 return before logging anything.
     */
    val level: Level = Level.INFO
    val warningsLogger = DiveUtils.getRollingFileLogger("WARNINGS_AND_ERRORS#")

    /**
     * True when the given level is at least the threshold in logback's ordering: WARN passes
     * against INFO, while DEBUG does not.
     */
    fun isLevelEnabled(level: Level) = level.isGreaterOrEqual(this.level)

    /**
     * A null tag or message is rendered as the text null, so a null tag with message "x" gives
     * "null - x".
     */
    fun formatMessage(tag: String?, message: String?) = "$tag - $message"

    fun d(tag: String?, message: String?) = debug2(tag, message)

    fun v(tag: String?, message: String?) = trace2(tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = debug2(tag, message)

    @JvmStatic
    fun info(tag: String, message: String?) = info2(tag, message)

    @JvmStatic
    fun i(tag: String, message: String?) = info2(tag, message)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String?, t: Throwable? = null) = warn2(tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String?, t: Throwable? = null) = warn2(tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, message: String?, t: Throwable? = null) = error2(tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, t: Throwable? = null) = error2(tag, message, t)

    @JvmStatic
    fun log(tag: String, message: String?) = info2(tag, message)

    @JvmStatic
    fun trace(tag: String?, message: String?) = trace2(tag, message)

    @JvmStatic
    @JvmOverloads
    fun warning(tag: String, message: String?, t: Throwable? = null) = warn2(tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String, message: String?, t: Throwable? = null) = warn2(tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String?, message: String?, t: Throwable? = null) = error2(tag, message, t)

    @JvmStatic
    fun debug2(tag: String?, message: String?) {
        if (!isLevelEnabled(level = Level.DEBUG) || message.isNullOrEmpty()) {
            return
        }

        val formattedMessage = formatMessage(tag = tag, message = message)
        // Crashlytics gets the bare message, without the tag.
        logToCrashlytics(message)
        // The logger is looked up on every call by tag name, and tag.toString() turns a null tag
        // into the name "null".
        val logger = DiveUtils.getRollingFileLogger(tag.toString())
        logger.debug(formattedMessage)
    }

    @JvmStatic
    fun error2(tag: String?, message: String?, t: Throwable? = null) {
        if (!isLevelEnabled(level = Level.ERROR) || message.isNullOrEmpty()) {
            return
        }

        val formattedMessage = formatMessage(tag = tag, message = message)
        logToCrashlytics(message = message)
        val logger = DiveUtils.getRollingFileLogger(tag.toString())
        logger.error(formattedMessage, t)
        // Errors go to the shared warnings logger as well as the tag's own logger, with the
        // throwable attached to both.
        warningsLogger.error(formattedMessage, t)
        // A notification is shown only when this preference call returns true; a null result
        // counts as off.
        if (PreferencesUtil.getBooleanPreference("displayErrorLoggingEnabled", true) == true) {
            val context: Context = AppHelpers.getAppContext()
            val channel = DiveNotificationChannel.System
            // The notification uses the raw message as its text and is handed to notifyIfPermitted
            // together with the System channel.
            NotificationUtil.notifyIfPermitted(
                context,
                NotificationUtil.buildNotification(context, "MBTester Error", message, null, channel, true),
                203,
                channel
            )
        }
    }

    @JvmStatic
    fun info2(tag: String, message: String?) {
        if (!isLevelEnabled(level = Level.INFO) || message.isNullOrEmpty()) {
            return
        }

        val formattedMessage = formatMessage(tag = tag, message = message)
        logToCrashlytics(message)
        val logger = DiveUtils.getRollingFileLogger(tag.toString())
        logger.info(formattedMessage)
    }

    /**
     * Only UninitializedPropertyAccessException is swallowed, so any other exception from either
     * call reaches the code that asked to log.
     */
    fun logToCrashlytics(message: String) {
        try {
            // This call comes first. If it throws UninitializedPropertyAccessException,
            // the Crashlytics call is skipped.
            AuthenticationHelper.isPendingChinaPrivacyConsent()
            FirebaseCrashlytics.getInstance().log(message)
        } catch (_: UninitializedPropertyAccessException) {  /* Logging can happen before initialization is complete */
        }
    }

    @JvmStatic
    fun trace2(tag: String?, message: String?) {
        if (!isLevelEnabled(level = Level.TRACE) || message.isNullOrEmpty()) {
            return
        }

        val formattedMessage = formatMessage(tag = tag, message = message)
        logToCrashlytics(message)
        val logger = DiveUtils.getRollingFileLogger(tag.toString())
        logger.trace(formattedMessage)
    }

    @JvmStatic
    fun warn2(tag: String, message: String?, t: Throwable? = null) {
        if (!isLevelEnabled(level = Level.WARN) || message.isNullOrEmpty()) {
            return
        }

        val formattedMessage = formatMessage(tag = tag, message = message)
        logToCrashlytics(message)
        val logger = DiveUtils.getRollingFileLogger(tag.toString())
        logger.warn(formattedMessage, t)
        // Warnings, like errors, also go to the shared warnings logger; info, debug and trace
        // messages do not.
        warningsLogger.warn(formattedMessage, t)
    }
}
