package com.garmin.sync.gc.exception

import app.sync.SyncFailureCode
import web.UrlSource

/**
 *
 * Exception thrown when a server request fails
 *
 * @property failure Failure type of the request
 *
 */
class ServerException
/**
 *
 *
 * @param failure Failure type of the request
 * @param message Error message; the failure's name is used when it is null or empty
 * @param requestUrl URL that was being requested when the failure occurred.
 * @param statusCode HTTP status code returned by the server
 */
    (
    @JvmField val failure: SyncFailureCode,
    message: String?,
    private val requestUrl: String? = null,
    val statusCode: Int? = null
) : Exception(if (message.isNullOrEmpty()) failure.name else message), UrlSource {

    override fun getUrl(): String? = requestUrl

    override fun value(): Int? = statusCode
}
