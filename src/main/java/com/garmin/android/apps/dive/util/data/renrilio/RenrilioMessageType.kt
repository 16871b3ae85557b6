package com.garmin.android.apps.dive.util.data.renrilio

/**
 * Two categories with no numeric value attached, unlike RenrilioMessageNumber.
 */
enum class RenrilioMessageType {
    Canned,
    Priority,
}
