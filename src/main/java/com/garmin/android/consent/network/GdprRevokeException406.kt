package com.garmin.android.consent.network

import java.io.IOException

/**
 * Thrown when a revoke call is answered with HTTP 406.
 */
class GdprRevokeException406(gdprErrorMessage: String) : IOException(gdprErrorMessage) {
}
