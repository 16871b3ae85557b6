package app.crypto

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Provides the logger for WifiDataHandler. */
internal object WifiDataLoggerProvider : () -> Logger {
    override fun invoke(): Logger = LoggerFactory.getLogger("WifiDataHandler")
}
