/*
 * Asks the composition service for one device's compositions and returns the service's boolean
 * result. A protobuf failure is logged with its exception and mapped to false.
 */
package app.export

import welnonix.RequestLogger

import app.composition.CompositionService
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto

internal class FetchDeviceCompositionsAction(
    private val owner: RequestLogger,
    private val deviceNumber: Int,
    private val service: CompositionService,
    private val request: GDIWelnoNixProto.WelnoNixService.Builder?,
) {
    suspend operator fun invoke(): Boolean {
        return try {
            owner.logger.logDebug("fetchDeviceCompositions request sent for $deviceNumber")
            // The debug line runs before this call, so it is written even when the request fails.
            // A null request throws rather than returning false.
            service.getCompositionService(deviceNumber, request!!)
        } catch (e: ProtobufException) {
            owner.logger.logError("fetchDeviceCompositions: Caught exception", e)
            false
        }
    }
}
