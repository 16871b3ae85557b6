package garmin.jaldaren.http

import yh.Logger2
import yh.LoggerFactory

/**
 * Every call returns the logger for the fixed multipart retriever tag.
 */
class MultipartLoggerProvider : () -> Logger2 {
    override fun invoke(): Logger2 {
        return LoggerFactory.getLogger("CIQReq#MultipartFormDataRetriever")
    }
}
