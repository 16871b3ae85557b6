package com.garmin.android.library.mobileauth.exception

/**
 * Thrown when the server reports that the rate limit has been exceeded.
 */
class RateLimitException (val serverResponseCode: Int, val url: String, detail: String?) : Exception(
    MESSAGE + "$serverResponseCode for $url\n${detail ?: ""}"
)

/**
 * This is only a prefix: the code and URL follow, then the detail or nothing.
 */
private const val MESSAGE = "RateLimitException -> serverResponseCode "
