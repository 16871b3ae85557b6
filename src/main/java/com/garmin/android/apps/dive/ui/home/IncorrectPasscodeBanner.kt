/*
 * Home device item that holds a PasscodeDevice and compares by value as a data class.
 */
package com.garmin.android.apps.dive.ui.home

import app.passcode4.PasscodeDevice

data class IncorrectPasscodeBanner(
    override val device: PasscodeDevice,
) : HomeDeviceItem()
