package app.rensalia.proto

import app.rensalia.request.ProtobufHandler

/**
 * The device host as the handshake sees it: [delegate] gives the app's version and friendly name,
 * and [getCapabilities] the capability numbers the host announces for a device.
 */
class CachingDeviceDelegate(val delegate: GfdiDeviceHost) {

    fun getCapabilities(deviceInfo: DeviceInfo2): Set<Int> =
        delegate.getCapabilities(deviceInfo).filterIsInstance<Int>().toSet()

    /** The GFDI message handlers the host gives for [deviceInfo]. */
    fun createGfdiHandlers(deviceInfo: DeviceInfo2): List<GfdiConnection> =
        delegate.getServices(deviceInfo)

    /** The protobuf handlers among what the host gives for [deviceInfo]. */
    fun createProtobufHandlers(deviceInfo: DeviceInfo2): List<ProtobufHandler> =
        delegate.getCharacteristics(deviceInfo).filterIsInstance<ProtobufHandler>()
}
