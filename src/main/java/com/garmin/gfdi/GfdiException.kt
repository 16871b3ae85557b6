/*
 * Open base exception for the gfdi package, with a message and an optional cause.
 */
package com.garmin.gfdi

internal open class GfdiException(message: String, cause: Throwable? = null): Exception(message, cause)
