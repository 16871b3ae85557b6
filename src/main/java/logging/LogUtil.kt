package logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Named loggers and one-line error logging for the app's features. */
object LogUtil {
    @JvmStatic
    fun getLogger(name: String): Logger = LoggerFactory.getLogger(name)

    /** Logs [prefix] followed by [message] under [tag]; see the top-level [logError]. */
    @JvmStatic
    fun logError(prefix: String, message: Any?, tag: String?, throwable: Throwable?) {
        logging.logError(prefix, message, tag, throwable)
    }

    /** Reports a failure in the same form as [logError]. */
    @JvmStatic
    fun log(prefix: String, message: Any?, tag: String?, throwable: Throwable?) {
        logging.logError(prefix, message, tag, throwable)
    }
}
