/*
 * Sends an action-click settings state through settings2 and returns the reply string, logging and
 * swallowing a ProtobufException.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

internal suspend fun sendOnActionClick(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getSettingsChangeResponseService(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setOnActionClick: Timeout ${error.message}", null)
    // Null means no response was obtained; exceptions other than ProtobufException reach the
    // caller.
    null
  }
}
