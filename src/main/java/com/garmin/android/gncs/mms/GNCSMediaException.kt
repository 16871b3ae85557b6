/*
 * Plain Exception subclass carrying a message and an optional cause.
 */
package com.garmin.android.gncs.mms

class GNCSMediaException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    Exception(message, cause)
