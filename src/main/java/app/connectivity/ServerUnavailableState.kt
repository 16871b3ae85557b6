/*
 * Gives this state a strength 200 above its metered level's strength, so it ranks higher as the
 * metered level does. Instances compare equal by server status data and metered level.
 */
package app.connectivity

/**
 * Connectivity state reported when the server is not available.
 */
class ServerUnavailableState(
        val serverStatusData: ServerStatusData?,
        val metered: MeteredLevel
) : ConnectivityState(
        metered.strength + 200.0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerUnavailableState) return false

        if (serverStatusData != other.serverStatusData) return false
        if (metered != other.metered) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes as 0 and is combined with the metered level's hash using the 31
        // multiplier, which keeps the hash consistent with equals.
        var result = serverStatusData?.hashCode() ?: 0
        result = 31 * result + metered.hashCode()
        return result
    }

    override fun toString() = "ServerNotAvailable: server status data - $serverStatusData, metered - $metered"
}
