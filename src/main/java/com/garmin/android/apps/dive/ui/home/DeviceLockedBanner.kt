package com.garmin.android.apps.dive.ui.home

import app.passcode4.PasscodeDevice

/**
 * Banner that represents a locked device card and can be used in a recycler view
 *
 * @property device The device class required to render the ui.
 */
data class DeviceLockedBanner(override val device: PasscodeDevice) : HomeDeviceItem()
