/*
 * Exception that carries only a message, with no cause or extra fields.
 */
package com.garmin.net.weather.exception

class ApiSpamException(message: String) : Exception(message)
