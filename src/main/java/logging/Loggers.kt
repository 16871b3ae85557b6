package logging

import org.slf4j.Logger

/** Named loggers; the same loggers as [LogUtil.getLogger]. */
object Loggers {
    @JvmStatic
    fun getLogger(name: String): Logger = LogUtil.getLogger(name)

    @JvmStatic
    fun forName(name: String): Logger = LogUtil.getLogger(name)
}
