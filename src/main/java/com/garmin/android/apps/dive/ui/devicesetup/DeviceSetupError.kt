package com.garmin.android.apps.dive.ui.devicesetup

/**
 * Enum class for device setup errors.
 */
enum class DeviceSetupError {
    /**
     * An error occurred during network setup.
     */
    NetworkGeneric,

    /**
     * An error occurred during device setup.
     */
    DeviceGeneric,
}
