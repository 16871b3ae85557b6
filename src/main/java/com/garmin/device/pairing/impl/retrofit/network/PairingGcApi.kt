/*
 * Declares the Retrofit endpoints under /device-service for the device list, the settings file,
 * device info, registration and its status, software update checks, removal, the primary tracker
 * flag and Bluetooth connection info. Each method returns an unexecuted Call, which the caller
 * must execute or enqueue. Every device id is a Long placed into the path with encoded = true, so
 * Retrofit inserts it without URL-encoding it.
 */
package com.garmin.device.pairing.impl.retrofit.network

import com.google.gson.JsonObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * GC Api.
 */
internal interface PairingGcApi {
    /**
     * The response maps onto AllDevicesDto, whose "devices" key holds the device list.
     */
    @GET("/device-service/devicelist/devices")
    fun getAllGarminDevices(): Call<AllDevicesDto>

    /**
     * The Accept header requests binary content, and the raw ResponseBody comes back unparsed, so
     * the caller must read it and close it.
     */
    @Headers("Accept: application/octet-stream")
    @GET("/device-service/deviceservice/all-settings/fit/{device_id}")
    fun getSettingsFile(@Path("device_id", encoded = true) deviceId: Long): Call<ResponseBody>

    @GET("/device-service/deviceservice/device-info/{device_id}")
    fun getGCDevice(@Path("device_id", encoded = true) deviceId: Long): Call<JsonObject>

    /**
     * The device XML goes as the raw request body, and the entries in the headers map are added to
     * this call only.
     */
    @POST("/device-service/deviceregistration/device")
    fun registerDevice(
        @Body deviceXml: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @PUT("/device-service/deviceregistration/reinitialize/{device_id}")
    fun reInitializeDevice(
        @Path("device_id", encoded = true) deviceId: Long,
        @HeaderMap headers: Map<String, String>
    ): Call<Void>

    @GET("/device-service/deviceregistration/device/status/{device_id}")
    fun registrationStatusCheck(
        @Path("device_id", encoded = true) deviceId: Long
    ): Call<JsonObject>

    @HTTP(method = "PUT", path = "/device-service/deviceregistration/device/status/{device_id}", hasBody = true)
    fun updateDeviceStatus(
        @Path("device_id", encoded = true) deviceId: Long,
        @Body json: JsonObject
    ): Call<Void>

    /**
     * supportPartialUpdate is sent as text in the "delta" query parameter.
     */
    @POST("/device-service/softwareupdate/check")
    fun softwareUpdateCheck(
        @Body deviceXml: RequestBody,
        @Query("delta") supportPartialUpdate: String
    ): Call<ResponseBody>

    /**
     * deleteGarminPay is passed as text in the query string of the DELETE request.
     */
    @DELETE("/device-service/deviceregistration/device/{device_id}")
    fun removeDevice(
        @Path("device_id", encoded = true) deviceId: Long,
        @Query("deleteGarminPay") deleteGarminPay: String
    ): Call<Void>

    /**
     * The enabled value is sent as a String body, so its wire form depends on the converter
     * Retrofit is configured with.
     */
    @HTTP(method = "PUT", path = "/device-service/deviceservice/device-info/{device_id}/primary-activity-tracker", hasBody = true)
    fun updatePrimaryActivityTracker(
        @Path("device_id", encoded = true) deviceId: Long,
        @Body enabled: String
    ): Call<Void>

    /**
     * connectionType fills a path segment with encoded = true, so any reserved characters in it
     * are inserted unescaped.
     */
    @PUT("/device-service/bluetooth-connections/{device_id}/{connection_type}")
    fun updateBtConnectionInfo(
        @Path("device_id", encoded = true) deviceId: Long,
        @Path("connection_type", encoded = true) connectionType: String,
        @Body info: RequestBody
    ): Call<Void>
}
