package com.garmin.android.library.mobileauth.exception

/**
 * Thrown when no MFA token is available.
 */
class NoMFATokenException: Exception(MESSAGE)

/**
 * Private to this file, so other files can reuse the MESSAGE name.
 */
private const val MESSAGE = "No MFA token exception"
