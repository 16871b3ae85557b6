package com.garmin.sync.util

/** A failed HTTP transfer, with the status code when the server answered with one. */
class HttpTransferException(
    message: String?,
    private val code: Int?,
    cause: Throwable? = null,
) : Exception(message, cause) {
    fun statusCode(): Int? = code
}
