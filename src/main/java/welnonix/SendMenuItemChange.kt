/*
 * Sends a menu item change through the devicesettings service's getChangeResponse, not the
 * settings2 service the sibling senders use, and returns its string reply.
 */
package welnonix

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import devicesettings.ChangeResponseService

internal suspend fun sendMenuItemChange(
  settingsService: ChangeResponseService,
  settingsState: GDIWelnoNixProto.WelnoNixService.Builder,
  logger: RequestLogger
): String? {
  return try {
    settingsService.getChangeResponse(settingsState)
  } catch (error: ProtobufException) {
    logger.logger.logLoggerError("setMenuItemChange: Timeout ${error.message}", null)
    // A ProtobufException is logged and turned into null; other exceptions propagate.
    null
  }
}
