package com.garmin.device.filetransfer.core.util

import app.filetransfer.ErrorCode
import web.UrlSource

/**
 *  Reading from a source URL failed. [statusCode] and [url] default to those of the cause when
 *  the cause is a [UrlSource].
 */
class UrlSourceException(
  cause: Exception? = null,
  detail: String? = null,
  val statusCode: Int? = (cause as? UrlSource)?.value(),
  url: String? = (cause as? UrlSource)?.url
) : CoreTransferException(ErrorCode.SOURCE_FAILED, detail, cause), UrlSource {
  private val sourceUrl: String? = url

  override fun getUrl(): String? = sourceUrl

  /**
   * Returns the status code, which by default is copied from a UrlSource cause. A wrapped request
   * failure therefore keeps its status.
   */
  override fun value(): Int? = statusCode
}
