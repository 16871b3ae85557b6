/*
 * Bundles the text, action, icon, target device and dismiss flag that one device banner needs.
 */
package com.garmin.android.apps.dive.ui.home

import app.passcode4.PasscodeDevice

data class BannerData(
    val title: String,
    val body: String,
    val action: NewsFeedAdapter.PasscodeDeviceBanner.BannerAction,
    val icon: NewsFeedAdapter.PasscodeDeviceBanner.BannerIcon,
    val device: PasscodeDevice,
    val canDismiss: Boolean
)
