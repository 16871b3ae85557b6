/*
 * Declares Retrofit suspend calls to the device service: listing registered devices as a raw body,
 * listing Bluetooth connections as DTOs, and updating the connection of a given type on one
 * device.
 */
package app.device.connection

import com.garmin.device.sharing.management.dtos.DeviceConnectionInfoDto
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceConnectionApi {
    @GET("/device-service/deviceregistration/devices")
    suspend fun getRegisteredDevices(): Response<ResponseBody>

    /**
     * Both path values are marked encoded, so Retrofit inserts them into the URL without escaping
     * them.
     */
    @PUT("/device-service/bluetooth-connections/{device_id}/{connection_type}")
    suspend fun updateConnection(
        @Path(value = "device_id", encoded = true) deviceId: Long,
        @Path(value = "connection_type", encoded = true) connectionType: String,
        @Body info: RequestBody
    ): Response<Unit>

    @GET("/device-service/bluetooth-connections")
    suspend fun getConnections(): Response<List<DeviceConnectionInfoDto>>
}
