/*
 * Works like the time picker version: it passes the required non-null builder to
 * ChangeResponseService and returns the string reply. On a ProtobufException it logs a TOD timeout
 * and returns null, while a null builder throws uncaught.
 */
package app.export

import welnonix.RequestLogger

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

class SetTodPickerSettingsCoroutine(
    private val settingsService: ChangeResponseService,
    private val settingsBuilder: GDIWelnoNixProto.WelnoNixService.Builder?,
    private val presenter: RequestLogger
) {

    suspend operator fun invoke(): String? {
        return try {
            settingsService.getSettingsChangeResponseService(settingsBuilder!!)
        } catch (p: ProtobufException) {
            presenter.logger.logLoggerError(
                "setTODPickerSettingsDataValue: Timeout " + p.message, null
            )
            null
        }
    }
}
