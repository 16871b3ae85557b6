package com.garmin.android.library.mobileauth.exception

/**
 * Indicates that the credential exchanges have been exhausted.
 */
class CredentialExchangesExhaustedException(message: String?) : Exception(message)
