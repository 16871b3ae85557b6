package logging

import ch.qos.logback.classic.Logger
import org.slf4j.LoggerFactory

/** The initializers of the in-app updates loggers' lazy values. */
object LoggerInitializers {
    val installActivityLogger: () -> Logger = {
        LoggerFactory.getLogger("InAppUpdatesInstallActivity") as Logger
    }
}
