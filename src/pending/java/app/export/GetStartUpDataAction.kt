/*
 * Requests start-up data from its service and narrows the reply to StartUpDataResponse, returning
 * null after logging a protobuf failure.
 */
package app.export

import welnonix.RequestLogger

import app.continuation.StartUpDataService
import app.message.StartUpDataResponse
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto

internal class GetStartUpDataAction(
    private val service: StartUpDataService,
    private val request: GDIWelnoNixProto.WelnoNixService.Builder?,
    private val owner: RequestLogger,
) {
    suspend operator fun invoke(): StartUpDataResponse? {
        return try {
            // A null reply also yields null. A null request, or a reply of another type, throws
            // instead.
            service.getStartUpData(request!!) as StartUpDataResponse?
        } catch (e: ProtobufException) {
            owner.logger.logError("getStartUpData: Timeout ${e.message}", null)
            null
        }
    }
}
