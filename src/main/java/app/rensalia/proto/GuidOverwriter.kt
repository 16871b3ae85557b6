/*
 * Sends a customer GUID overwrite request wrapped in a Smart message and returns the device's
 * overwrite response. Every failure is reported as a GfdiException.
 */
package app.rensalia.proto

import app.rensalia.request.MessengerHandle
import app.proto.smart.CoreServiceExtensions
import com.garmin.gfdi.GfdiException
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ByteString
import java.io.Serializable

/**
 * Asks the device behind [messenger] to replace its customer GUID with a new value.
 */
class GuidOverwriter(val messenger: MessengerHandle) {
    suspend fun overwriteGuid(guid: ByteArray): Serializable {
        // The bytes are decoded with the platform default charset only for this check, so empty or
        // whitespace-only input fails before any message is built.
        if (String(guid).isBlank()) throw GfdiException("blank or empty customer GUID", null)
        val guidRequest = try {
            GDICore.GarminGuidOverwriteRequest.newBuilder()
                .setGarminGuid(ByteString.copyFrom(guid))
        } catch (error: Exception) {
            throw GfdiException("failed to create GarminGuidOverwriteRequest: ${error.message ?: ""}", error)
        }

        val request: GDISmartProto.Smart = CoreServiceExtensions.toSmart(GDICore.CoreService.newBuilder().setGarminGuidOverwriteRequest(guidRequest))
        return try {
            val smart = messenger.sendMessage(request) as GDISmartProto.Smart
            // A null unwrap and a reply that lacks the overwrite response both end in the same
            // GfdiException.
            CoreServiceExtensions.fromSmart(smart)?.takeIf { it.hasGarminGuidOverwriteResponse() }?.garminGuidOverwriteResponse
                    ?: throw GfdiException("device failed to return GarminGuidOverwriteResponse", null)
        } catch (error: Exception) {
            // GfdiExceptions raised above pass through unchanged. Any other failure, such as a
            // reply that is not a Smart, is wrapped with the original as its cause.
            throw if (error is GfdiException) error else GfdiException("failed to overwrite customer GUID ", error)
        }
    }
}
