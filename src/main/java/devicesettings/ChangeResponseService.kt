package devicesettings

import com.garmin.proto.generated.GDIWelnoNixProto

/**
 * Sends a menu change to the device and returns the device's reply as JSON.
 */
interface ChangeResponseService {
    suspend fun getChangeResponse(request: GDIWelnoNixProto.WelnoNixService.Builder): String?
}
