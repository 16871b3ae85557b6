package syvotra

/**
 * Hears how one device probe ended when no device profile came back: the connection failed, or
 * the result belonged to another address than the probed one.
 */
interface ProbeCallback {
    fun onDeviceConnectionFailed2(macAddress: String, reason: String?)

    fun reportMacMismatch(macAddress: String)
}
