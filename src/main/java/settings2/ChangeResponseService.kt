package settings2

import com.garmin.proto.generated.GDIWelnoNixProto

/**
 * Sends a realtime settings change to the device and returns the device's reply as JSON.
 */
interface ChangeResponseService {
    suspend fun getSettingsChangeResponseService(request: GDIWelnoNixProto.WelnoNixService.Builder): String?
}
