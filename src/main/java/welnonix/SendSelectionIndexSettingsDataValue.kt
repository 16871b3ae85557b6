package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

/**
 * Sends a selection-index settings state through settings2 and returns the reply string.
 */
internal suspend fun sendSelectionIndexSettingsDataValue(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getSettingsChangeResponseService(settingsState)
  } catch (error: ProtobufException) {
    // Only ProtobufException is caught; it is logged under this function's tag and converted to
    // null, while other errors propagate.
    logger.logger.logLoggerError("setSelectionIndexSettingsDataValue: Timeout ${error.message}", null)
    null
  }
}
