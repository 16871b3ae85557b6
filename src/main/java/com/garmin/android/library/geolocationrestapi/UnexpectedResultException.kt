/*
 * Exception subclass whose only constructor passes a message string to Exception.
 */
package com.garmin.android.library.geolocationrestapi

class UnexpectedResultException(message: String) : Exception(message)
