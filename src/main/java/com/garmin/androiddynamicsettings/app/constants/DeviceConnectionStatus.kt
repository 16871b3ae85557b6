/*
 * Maps connected and not-connected states to string resource ids, which are private to the enum.
 */
package com.garmin.androiddynamicsettings.app.constants

import androidx.annotation.StringRes
import com.garmin.android.apps.dive.R

enum class DeviceConnectionStatus(@StringRes private val resId: Int) {
    CONNECTED(R.string.devices_connected), NOT_CONNECTED(R.string.devices_not_connected);
}
