/*
 * Exception that keeps the HTTP status code alongside its message.
 */
package com.garmin.net.weather.exception

class FailedHttpRequestException(val statusCode: Int, msg: String) : Exception(msg)
