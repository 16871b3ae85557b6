package logging

import app.dive.util3.AppLogger

/**
 * Logs [prefix] followed by [message] (a text or an exception) under [tag], with [throwable] when
 * there is one. For example ("Failed to load: ", "timeout", "Api", null) logs
 * "Failed to load: timeout".
 */
fun logError(prefix: String, message: Any?, tag: String?, throwable: Throwable?) {
    AppLogger.error(tag, prefix + message, throwable)
}
