/*
 * Runs the settings request task for a device number and returns its result as a string, or null
 * after logging a protobuf failure.
 */
package app.export

import welnonix.RequestLogger

import app.request.SettingsRequestTask
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto

internal class GetSettingsDataValueAction(
    private val service: SettingsRequestTask,
    private val request: GDIWelnoNixProto.WelnoNixService.Builder?,
    private val deviceNumber: Int,
    private val owner: RequestLogger,
) {
    suspend operator fun invoke(): String? {
        return try {
            // Only ProtobufException is caught, so a null request or a non-string result throws.
            service.execute(deviceNumber, request!!) as String?
        } catch (e: ProtobufException) {
            owner.logger.logError("getSettingsDataValue: Timeout ${e.message}", null)
            null
        }
    }
}
