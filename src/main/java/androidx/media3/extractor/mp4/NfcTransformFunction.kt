/*
 * Adapts three unrelated operations to Guava's Function, with target as the receiver and kind
 * choosing the branch. Kind 0 passes the input track to modifyTrack. Kind 1 connects a
 * MultiLinkService to the stream and pairs the stream with an output adapter. Any other kind
 * validates an NFC capabilities reply and stores it.
 */
package androidx.media3.extractor.mp4

import compression.OutputStreamAdapter
import app.dispatch3.MultiLinkService
import com.garmin.device.nfc.NfcCapabilitiesResponse
import com.garmin.device.nfc.NfcCommandHandler.NfcCapabilityException
import link.stream.CloseablePair
import link.stream.MultiLinkInputStream
import nfc.CommandHandler
import nfc.NfcTransportMessage
import nfc2.NfcCapability

/**
 * Shared function implementation; [kind] selects how [target] and the input are combined.
 */
class NfcTransformFunction(
    val target: Any?,
    val kind: Int,
) : com.google.common.base.Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as FragmentedMp4Extractor).modifyTrack(input as Track?)
            }
            1 -> {
                val service = input as MultiLinkService
                val inputStream = target as MultiLinkInputStream
                service.setCallback(inputStream)
                val output = OutputStreamAdapter(service)
                CloseablePair(inputStream, output)
            }
            else -> {
                val self = target as CommandHandler
                val response = input as NfcTransportMessage?
                if (response == null) {
                    // A null reply fails as missing NFC capabilities rather than as a null-pointer
                    // error.
                    throw NfcCapabilityException("Received null response from the device", NfcCapability.DEVICE_MISSING_NFC_CAPABILITIES)
                }
                val payload = response.payload
                CommandHandler.LOG.debug("Received GET_CAPABILITIES")
                // Payloads shorter than 17 bytes are rejected before parsing, so 16 bytes throws
                // while 17 or more reaches the response constructor.
                if (payload.size < 17) {
                    CommandHandler.LOG.error("getCapabilities() - payload size mismatch!")
                    throw NfcCapabilityException("payload size mismatch!", NfcCapability.CAPABILITIES_PAYLOAD_SIZE_MISMATCH)
                }
                val result = NfcCapabilitiesResponse(payload)
                // The write to capabilities happens while holding the handler's emptyPayload lock.
                synchronized(self.emptyPayload) {
                    self.capabilities = result
                }
                result
            }
        }
    }
}
