/*
 * Exception with a message and optional cause; @JvmOverloads also gives Java callers a
 * message-only constructor.
 */
package com.garmin.android.ancs

class ANCSInvalidFormatException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    Exception(message, cause)
