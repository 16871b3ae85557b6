/*
 * Lists two analytic event types: a null or empty GUID, and sign-in fallback.
 */
package com.garmin.android.library.mobileauth.analytic

internal enum class AnalyticEventType {
    NULL_OR_EMPTY_GUID,
    SIGNIN_FALLBACK
}
