/*
 * Immutable record of one address's probe status. Two records are equal only when the completion
 * flag, device and discovery time all match, so they compare and hash by value.
 */
package syvotra

import app.ble.discovery.DiscoveredDeviceInfo

internal class ProbeState internal constructor(
    val isComplete : Boolean,
    val device : DiscoveredDeviceInfo?,
    val discoveryTimeMillis : Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProbeState) return false

        if (isComplete != other.isComplete) return false
        if (device != other.device) return false
        return discoveryTimeMillis == other.discoveryTimeMillis
    }

    /**
     * Example: a complete entry without a device hashes to 31 * 31 plus the hash of its time.
     */
    override fun hashCode(): Int {
        var result = if (isComplete) 1 else 0
        result = 31 * result + (device?.hashCode() ?: 0)
        result = 31 * result + discoveryTimeMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProbeResult(isComplete=$isComplete, device=$device, discoveryTimeMillis=$discoveryTimeMillis)"
    }
}
