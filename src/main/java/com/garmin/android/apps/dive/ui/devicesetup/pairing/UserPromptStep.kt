package com.garmin.android.apps.dive.ui.devicesetup.pairing

/**
 * Identifies the user action steps during the pairing process.
 */
enum class UserPromptStep {
    /**
     * Reordering these entries changes their ordinal values.
     */
    DeviceReset,
    PreferredActivityTracker
}
