package app.capability

import app.connection.ConnectionManager
import app.connection.DeviceConnectionListener
import java.util.Timer

/**
 * A connection wait that a pairing run may hold: the listener registered on [source] and the
 * [timer] that bounds the wait. [timer] is read and changed while holding [lock].
 */
class CapabilityCache(
    val source: ConnectionManager,
    val listener: DeviceConnectionListener,
) {
    val lock = Any()
    var timer: Timer? = null
}
