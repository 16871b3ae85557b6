/*
 * Sends the built request through ChangeResponseService and returns its string reply, or logs a
 * ProtobufException as a timeout and returns null. The builder must be non-null, because the !!
 * throws otherwise, and that error is not caught here.
 */
package app.export

import welnonix.RequestLogger

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIWelnoNixProto
import settings2.ChangeResponseService

class SetTimePickerSettingsCoroutine(
    private val settingsService: ChangeResponseService,
    private val settingsBuilder: GDIWelnoNixProto.WelnoNixService.Builder?,
    private val presenter: RequestLogger
) {
    suspend operator fun invoke(): String? {
        return try {
            settingsService.getSettingsChangeResponseService(settingsBuilder!!)
        } catch (p: ProtobufException) {
            presenter.logger.logLoggerError(
                "setTimePickerSettingsDataValue: Timeout " + p.message, null
            )
            null
        }
    }

}
