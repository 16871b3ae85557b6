/*
 * Submits a reorderable-item settings state to the settings2 change-response service, giving its
 * string reply or null on a ProtobufException.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

internal suspend fun sendReorderableItemSettingsDataValue(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getSettingsChangeResponseService(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setReorderableItemSettingsDataValue: Timeout ${error.message}", null)
    // The caller must treat null as failure, since a successful reply string is returned
    // unchanged.
    null
  }
}
