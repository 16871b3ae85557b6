/*
 * Sends the local capabilities bytes to the device as message 5050, then settles the handshake
 * through HandshakeHandler: completeHandshake with deviceInfo on success or on a tolerated
 * rejection, and failHandshake with the caught exception otherwise.
 */
package app.flow2

import com.garmin.gfdi.ResponseStatusException
import gfdi.connection.DeviceInfo2
import java.io.ByteArrayOutputStream

internal class CapabilitiesSender(
    private val receiver: HandshakeHandler,
    private val localCapabilitiesBuffer: ByteArrayOutputStream,
    private val deviceInfo: DeviceInfo2,
    private val supportedFileTypes: DeviceInfo2,
) {
    suspend fun sendCapabilities() {
        try {
            receiver.messenger.sendMessage(5050, localCapabilitiesBuffer.toByteArray())
            HandshakeHandler.completeHandshake(receiver, deviceInfo)
        } catch (ex: ResponseStatusException) {
            // A rejected response still completes the handshake for these products and software versions
            if ((supportedFileTypes.productNumber == 2787 && supportedFileTypes.softwareVersion <= 330) ||
                HandshakeHandler.excludedProductNumbers.contains(supportedFileTypes.productNumber) &&
                supportedFileTypes.softwareVersion < 400
            ) {
                // && binds tighter than ||, so this passes product 2787 up to version 330, or any
                // excluded product below 400; an excluded product at 399 completes, at 400 fails.
                HandshakeHandler.completeHandshake(receiver, deviceInfo)
            } else {
                HandshakeHandler.failHandshake(receiver, ex)
            }
        } catch (ex: Exception) {
            HandshakeHandler.failHandshake(receiver, ex)
        }
    }
}
