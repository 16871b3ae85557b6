/*
 * Wraps one settings-change service call as a suspendable callable object and returns the
 * service's untyped reply unchanged.
 */
package app.export

import settings2.ChangeResponseService
import com.garmin.proto.generated.GDIWelnoNixProto

internal class RequestWelnoNixAction(
    private val service: ChangeResponseService,
    private val request: GDIWelnoNixProto.WelnoNixService.Builder?,
) {
    suspend operator fun invoke(): Any? {
        return service.getSettingsChangeResponseService(request!!)
    }
}
