package com.garmin.device.pairing.nonsetup

import java.util.Collections

/**
 * Reconnect bookkeeping shared by the non-setup handshake strategies: for each MAC address,
 * whether the handshake of the current reconnect has already been completed.
 */
object DeviceBackUpClickHandler {
    @JvmField
    val completedReconnects: MutableMap<String?, Boolean> = Collections.synchronizedMap(HashMap())
}
