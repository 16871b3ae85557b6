package devicedata

/**
 * How a device is connected. In JSON, ConnectionTypeSerializer also accepts "low_energy" and
 * "classic"; [value] is that lowercase form, as the server's paths take it.
 */
enum class ConnectionType(val value: String) {
    LOW_ENERGY("low_energy"),
    CLASSIC("classic")
}
