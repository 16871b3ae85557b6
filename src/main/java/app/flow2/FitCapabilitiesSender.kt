/*
 * Sends the file-flags message with the two caller-held flags in the second and third positions,
 * then completes the handshake with deviceInfo combined with configuration by withConfiguration.
 * Any exception is logged and fails the handshake.
 */
package app.flow2

import gfdi.connection.DeviceInfo2
import kotlin.jvm.internal.Ref

internal class FitCapabilitiesSender(
    private val receiver: HandshakeHandler,
    private val firstFlag: Ref.BooleanRef,
    private val secondFlag: Ref.BooleanRef,
    private val deviceInfo: DeviceInfo2,
    private val configuration: ByteArray,
) {
    suspend fun sendFitCapabilities() {
        try {
            receiver.session.sendFileFlags(false, firstFlag.element, secondFlag.element, false, false)

            HandshakeHandler.completeHandshake(receiver, receiver.withConfiguration(deviceInfo, configuration, true))
        } catch (e: Exception) {
            receiver.logger.error("Failed to send FIT capabilities to device", e)
            HandshakeHandler.failHandshake(receiver, e)
        }
    }
}
