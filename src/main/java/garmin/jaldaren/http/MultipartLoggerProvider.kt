/*
 * Returns, on each call, the slf4j logger with a fixed multipart form-data name.
 */
package garmin.jaldaren.http

import org.slf4j.Logger
import org.slf4j.LoggerFactory
class MultipartLoggerProvider : () -> Logger {
    override fun invoke(): Logger {
        return LoggerFactory.getLogger("CIQReq#MultipartFormDataRetriever")
    }
}
