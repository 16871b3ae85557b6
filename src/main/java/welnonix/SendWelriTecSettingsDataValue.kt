/*
 * Forwards a WelriTec settings state to the settings2 change-response service and returns its
 * string reply.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

internal suspend fun sendWelriTecSettingsDataValue(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getSettingsChangeResponseService(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setWelriTecSettingsDataValue: Timeout ${error.message}", null)
    // On a ProtobufException the message is logged with this function's tag and null is returned
    // in place of a reply.
    null
  }
}
