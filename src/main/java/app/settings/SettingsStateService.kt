package app.settings

import com.garmin.proto.generated.GDIWelnoNixProto

/**
 * Asks the device for the states of settings and returns them as a list.
 */
interface SettingsStateService {
    suspend fun getSettingsStateResponse(request: GDIWelnoNixProto.WelnoNixService.Builder): List<*>?
}
