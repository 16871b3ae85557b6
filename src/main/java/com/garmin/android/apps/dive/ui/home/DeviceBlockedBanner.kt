package com.garmin.android.apps.dive.ui.home

import app.passcode4.PasscodeDevice

/**
 * Banner that represents a blocked device card and can be used in a recycler view
 *
 * @property device The device class required to render the ui.
 */
data class DeviceBlockedBanner(override val device: PasscodeDevice) : HomeDeviceItem()
