/*
 * Enumerates device capabilities and holds a single constant.
 */
package com.garmin.android.ancs

enum class DeviceCapability {
    MODIFIED_NOTIFICATIONS_AFTER_ADDED
}
