package com.garmin.android.library.mobileauth.exception

/**
 * Thrown when no network connection is available.
 */
class NoNetworkException: Exception(MESSAGE)

/**
 * Private to this file, so other files can reuse the MESSAGE name.
 */
private const val MESSAGE = "No network exception."
