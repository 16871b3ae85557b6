package com.garmin.android.library.mobileauth.exception

/**
 * Thrown when an MFA token is not owned by the signed-in user.
 */
class MFATokenNotOwnedBySignedInUserException : Exception(MESSAGE)

/**
 * Private to this file, so other files can reuse the MESSAGE name.
 */
private const val MESSAGE = "MFA token not owned by signed-in user."
