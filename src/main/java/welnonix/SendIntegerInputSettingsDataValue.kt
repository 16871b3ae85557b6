/*
 * Forwards an integer-input settings state to the settings2 change-response service and returns
 * its string reply, or null when that call throws a ProtobufException.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

internal suspend fun sendIntegerInputSettingsDataValue(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getSettingsChangeResponseService(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setIntegerInputSettingsDataValue: Timeout ${error.message}", null)
    // Null tells the caller that no reply was obtained; other exceptions are not caught here.
    null
  }
}
