package logging

import org.slf4j.Logger

/** Named loggers; the same loggers as [LogUtil.getLogger]. */
object LoggerProvider {
    @JvmStatic
    fun getLogger(name: String): Logger = LogUtil.getLogger(name)

    @JvmStatic
    fun create(name: String): Logger = LogUtil.getLogger(name)
}
