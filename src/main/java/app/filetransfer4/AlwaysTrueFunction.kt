/*
 * Implements a two-argument predicate that accepts every device and string.
 */
package app.filetransfer4

import app.rensalia.proto.DeviceInfo2

object AlwaysTrueFunction : (DeviceInfo2, String) -> Boolean {
    override fun invoke(deviceInfo: DeviceInfo2, value: String): Boolean {
        return true
    }
}
