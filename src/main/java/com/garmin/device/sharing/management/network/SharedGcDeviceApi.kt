/*
 * Declares Retrofit endpoints for reading and updating the Bluetooth connection info of devices,
 * and for fetching registered devices as a raw body that the caller must parse itself.
 */
package com.garmin.device.sharing.management.network

import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.DeviceConnectionInfoDto

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SharedGcDeviceApi {
    @GET("/device-service/bluetooth-connections")
    fun getBtConnectionInfo(): Call<List<DeviceConnectionInfoDto>>

    /**
     * With encoded set to true, the connection type string goes into the path without URL
     * escaping. Call<Void> means only the response status matters.
     */
    @PUT("/device-service/bluetooth-connections/{device_id}/{connection_type}")
    fun updateBtConnectionInfo(
        @Path(value = "device_id", encoded = true) deviceId: Long,
        @Path(value = "connection_type", encoded = true) connectionType: String,
        @Body info: ConnectionInfoDto
    ): Call<Void>

    @GET("/device-service/deviceregistration/devices")
    fun getRegisteredDevices(): Call<ResponseBody>
}
