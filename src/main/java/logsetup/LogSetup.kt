package logsetup

import app.logging.LogConfigurator
import app.logging2.LogConfig
import java.util.concurrent.CountDownLatch

/**
 * Process-wide logging state: the config that LoggingInitializer sets, the app's files folder, the
 * latch that is released once logback is configured, and the manager that builds the appenders.
 */
object LogSetup {
    lateinit var config: LogConfig

    lateinit var filesDir: String

    @JvmField
    val initLatch = CountDownLatch(1)

    /** Guards changes to [LogConfig.filters]. */
    @JvmField
    val filtersLock = Any()

    /** The logging members of LogConfigurator do not read its variant. */
    @JvmStatic
    val logManager = LogConfigurator(0)
}
