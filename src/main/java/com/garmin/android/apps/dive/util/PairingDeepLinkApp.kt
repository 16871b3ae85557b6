/*
 * An enum with two values, GCM and Golf, and no fields or behavior.
 */
package com.garmin.android.apps.dive.util

enum class PairingDeepLinkApp {
    GCM,
    Golf
}
