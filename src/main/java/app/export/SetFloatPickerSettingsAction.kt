/*
 * Sends a float-picker setting change through the change-response service and returns the reply as
 * a string, or null after logging a protobuf failure.
 */
package app.export

import welnonix.RequestLogger

import settings2.ChangeResponseService
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto

internal class SetFloatPickerSettingsAction(
    private val service: ChangeResponseService,
    private val request: GDIWelnoNixProto.WelnoNixService.Builder?,
    private val owner: RequestLogger,
) {
    suspend operator fun invoke(): String? {
        return try {
            // Only ProtobufException is caught, so a null request or a non-string reply throws.
            service.getSettingsChangeResponseService(request!!) as String?
        } catch (e: ProtobufException) {
            owner.logger.logError("setFloatPickerSettingsDataValue: Timeout ${e.message}", null)
            null
        }
    }
}
