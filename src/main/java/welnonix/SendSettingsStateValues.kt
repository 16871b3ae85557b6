/*
 * Requests settings state values from SettingsStateService and returns them as an untyped list, or
 * null when the request throws a ProtobufException.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import app.settings.SettingsStateService

internal suspend fun sendSettingsStateValues(
  settingsStateService: SettingsStateService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): List<*>? {
  return try {
    settingsStateService.getSettingsStateResponse(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setSettingsStateValues: Timeout ${error.message}", null)
    // Null differs from an empty list: it marks a failed request, not an empty result.
    null
  }
}
