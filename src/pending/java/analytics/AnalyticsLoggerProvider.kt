package analytics

import org.slf4j.LoggerFactory
/**
 * Each call asks LoggerFactory again; nothing is cached here.
 */
object AnalyticsLoggerProvider : () -> ILogger? {

    override fun invoke(): ILogger? {
        return LoggerFactory.getLogger("AnalyticsLogger")
    }
}
