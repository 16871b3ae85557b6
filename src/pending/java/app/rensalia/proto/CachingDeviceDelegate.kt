package app.rensalia.proto

/**
 * The device host as the handshake sees it: [delegate] gives the app's version and friendly name,
 * and [getCapabilities] the capability numbers the host announces for a device.
 */
class CachingDeviceDelegate(val delegate: GfdiDeviceHost) {

    fun getCapabilities(deviceInfo: DeviceInfo2): Set<Int> =
        delegate.getCapabilities(deviceInfo).filterIsInstance<Int>().toSet()
}
