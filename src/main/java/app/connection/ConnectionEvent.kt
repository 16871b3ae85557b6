/*
 * Wraps the connected DeviceProfile, and toString shows it inside brackets.
 */
package app.connection

import com.garmin.device.datatypes.DeviceProfile

data class ConnectionEvent(val profile: DeviceProfile) {
    override fun toString(): String {
        return "ConnectionEvent[$profile]"
    }
}
