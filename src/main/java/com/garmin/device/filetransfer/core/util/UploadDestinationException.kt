package com.garmin.device.filetransfer.core.util

import app.filetransfer.ErrorCode
import web.UrlSource

/**
 * A transfer to a destination failed.
 *
 * [failure] defaults to `DESTINATION_FAILED`; [statusCode] and [url] describe the failed request,
 * when known. [retryable] tells whether the failure may be retried.
 */
class UploadDestinationException(
  cause: Exception? = null,
  detail: String? = null,
  val statusCode: Int? = null,
  url: String? = null,
  failure: ErrorCode = ErrorCode.DESTINATION_FAILED,
  val retryable: Boolean = false
) : CoreTransferException(failure, detail, cause), UrlSource {

  private val destinationUrl: String? = url

  override fun getUrl(): String? = destinationUrl

  /**
   * Exposes the status code through UrlSource, so callers can read it without knowing this type.
   * It is null when the status is unknown.
   */
  override fun value(): Int? = statusCode
}
