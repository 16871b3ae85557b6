package devicedata

/**
 * How a device is connected. In JSON, ConnectionTypeSerializer also accepts "low_energy" and
 * "classic".
 */
enum class ConnectionType {
    LOW_ENERGY,
    CLASSIC
}
