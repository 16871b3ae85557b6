/*
 * Records a disconnect with its device profile, GATT status and an optional duration.
 */
package app.connection

import com.garmin.device.datatypes.DeviceProfile

data class DisconnectionEvent(
    val profile: DeviceProfile,
    val gattStatus: Int,
    val duration: Long?
) {
    override fun toString(): String {
        val macAddress = profile.macAddress
        // A null duration prints as 0, and integer division by 1000 treats the value as
        // milliseconds, so 2500 becomes 2 seconds.
        val durationSeconds = (duration ?: 0L) / 1000
        return "DisconnectionEvent[macAddress:$macAddress, gattStatus:$gattStatus, duration:$durationSeconds seconds]"
    }
}
