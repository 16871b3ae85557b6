/*
 * Open base exception for event validation failures, carrying a message and an optional cause.
 */
package com.garmin.analytics

open class EventValidationException(message: String, cause: Throwable?) :
    Exception(message, cause)
