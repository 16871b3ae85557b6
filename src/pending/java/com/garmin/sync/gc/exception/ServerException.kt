package com.garmin.sync.gc.exception

import messages.ServerFailure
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
 * @param url URL that was being requested when the failure occurred.
 * @param statusCode HTTP status code returned by the server
 */
    (
    @JvmField val failure: ServerFailure,
    message: String?,
    override val url: String? = null,
    override val statusCode: Int? = null
) : Exception(if (message.isNullOrEmpty()) failure.name else message), UrlSource
