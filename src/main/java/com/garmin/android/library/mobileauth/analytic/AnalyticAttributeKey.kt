/*
 * Names the two attribute keys for analytic events: source and reason.
 */
package com.garmin.android.library.mobileauth.analytic

internal enum class AnalyticAttributeKey {
    SOURCE, REASON
}
