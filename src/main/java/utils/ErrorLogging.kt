package utils

import android.content.Context
import app.dive.util3.AppLogger

/**
 * Logs [throwable] at error level under the name of the screen or component [context] belongs to,
 * with [message] or else the throwable's own message.
 */
fun logError(context: Context, throwable: Throwable?, message: String?) {
    AppLogger.error(context.javaClass.simpleName, message ?: throwable?.message, throwable)
}
