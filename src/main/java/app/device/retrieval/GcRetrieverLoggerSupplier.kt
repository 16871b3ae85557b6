package app.device.retrieval

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Creates the logger for device retrieval operations.
 */
internal object GcRetrieverLoggerSupplier : () -> Logger {
    /**
     * Resolves to the logger name "DM#GCRetriever".
     */
    override fun invoke(): Logger = LoggerFactory.getLogger("DM#${"GCRetriever"}")
}
