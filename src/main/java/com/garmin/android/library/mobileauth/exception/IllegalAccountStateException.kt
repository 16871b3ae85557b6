package com.garmin.android.library.mobileauth.exception

/**
 * Thrown when an account is in an illegal state.
 */
class IllegalAccountStateException(message: String?) : Exception(message)
