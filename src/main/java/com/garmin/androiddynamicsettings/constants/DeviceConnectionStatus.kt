/*
 * Maps connected and not-connected states to string resource IDs, held in a mutable resId.
 */
package com.garmin.androiddynamicsettings.constants

import com.garmin.android.apps.dive.R.string as StringRes

enum class DeviceConnectionStatus (var resId: Int) {
    CONNECTED         (StringRes.devices_connected),
    NOT_CONNECTED     (StringRes.devices_not_connected),
}
