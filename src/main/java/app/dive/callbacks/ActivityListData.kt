/*
 * Holds one page of dives together with that page's device state.
 */
package app.dive.callbacks

import app.device.state.DeviceState

data class ActivityListData(
    val dives: List<*>,
    val pageState: DeviceState
)
