/*
 * Returns the SLF4J logger named AnalyticsLogger each time it is called as a function.
 */
package analytics

import org.slf4j.Logger
import org.slf4j.LoggerFactory
object AnalyticsLoggerProvider : () -> Logger? {

    override fun invoke(): Logger? {
        return LoggerFactory.getLogger("AnalyticsLogger")
    }
}
