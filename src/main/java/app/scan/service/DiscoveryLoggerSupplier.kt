package app.scan.service

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Lazy supplier of logger instances.
 *
 * Internal type alias for logger supplier function.
 */
internal typealias LoggerSupplier = () -> Logger

/**
 * Each call asks LoggerFactory for the logger named "DISC#GarminGenericServiceData".
 */
internal val DiscoveryLoggerSupplier = object : LoggerSupplier {
    override fun invoke(): Logger = LoggerFactory.getLogger("DISC#GarminGenericServiceData")
}
