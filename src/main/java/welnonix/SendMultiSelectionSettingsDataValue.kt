/*
 * Passes a multi-selection settings state to the settings2 change-response service and returns the
 * reply string.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

internal suspend fun sendMultiSelectionSettingsDataValue(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getSettingsChangeResponseService(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setMultiSelectionSettingsDataValue: Timeout ${error.message}", null)
    // Returning null instead of rethrowing lets the suspending caller check for failure without
    // its own try block; only ProtobufException is handled this way.
    null
  }
}
