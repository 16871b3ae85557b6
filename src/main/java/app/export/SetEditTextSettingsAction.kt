/*
 * Sends an edit-text setting change through the change-response service and returns the reply as a
 * string, or null after logging a protobuf failure.
 */
package app.export

import welnonix.RequestLogger

import settings2.ChangeResponseService
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto

internal class SetEditTextSettingsAction(
    private val service: ChangeResponseService,
    private val request: GDIWelnoNixProto.WelnoNixService.Builder?,
    private val owner: RequestLogger,
) {
    suspend operator fun invoke(): String? {
        return try {
            // Only the exception's message is logged, not its stack. A null request or a
            // non-string reply throws.
            service.getSettingsChangeResponseService(request!!) as String?
        } catch (e: ProtobufException) {
            owner.logger.logError("setEditTextSettingsDataValue: Timeout ${e.message}", null)
            null
        }
    }
}
