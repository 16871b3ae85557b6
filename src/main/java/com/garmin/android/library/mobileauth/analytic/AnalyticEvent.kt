/*
 * Enum of analytic event names; it holds a single constant.
 */
package com.garmin.android.library.mobileauth.analytic

/**
 * Analytic events
 */
enum class AnalyticEvent {
    NULL_OR_EMPTY_GUID
}
