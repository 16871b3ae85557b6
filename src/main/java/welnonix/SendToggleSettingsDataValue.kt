/*
 * Sends a toggle settings state through settings2 and returns its reply string, or null after
 * logging a ProtobufException.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

internal suspend fun sendToggleSettingsDataValue(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getSettingsChangeResponseService(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setToggleSettingsDataValue: Timeout ${error.message}", null)
    // Other exceptions are not caught, so callers still see them.
    null
  }
}
