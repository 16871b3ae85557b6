/*
 * Declares the device-service HTTP endpoints as a Retrofit interface. Each method only builds a
 * Call<ResponseBody>, which DeviceSyncClient then enqueues. Fixed paths resolve against the base
 * URL set when the client is built, while @Url methods take a full or relative URL on each call.
 * Most methods send a LibraryVersion header, and Retrofit leaves that header out when the value is
 * null.
 */
package remoteapi

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface DeviceServiceApi {

    @GET
    @Headers("Accept: */*")
    fun getFitDeviceMessage(
        @Url url: String,
        @Header("LibraryVersion") libVersion: String?,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @GET("/device-service/devicemessage/messages")
    fun getDeviceMessages(
        @Query("device_id") deviceId: Long,
        @Header("LibraryVersion") libVersion: String?,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    /**
     * encoded = true puts the id into the path without further URL encoding, and the status query
     * is required.
     */
    @PUT("/device-service/devicemessage/message/{message_id}")
    fun updateMessageStatus(
        @Path(value = "message_id", encoded = true) messageId: Long,
        @Query("status") status: String,
        @Header("LibraryVersion") libVersion: String?,
    ): Call<ResponseBody>

    @POST("/device-service/softwareupdate/check")
    fun checkFirmwareUpdate(
        @Body deviceXml: RequestBody,
        @Query("delta") supportPartialUpdate: String,
        @Query("bypassPhasedRollout") bypassPhasedRollout: String,
        @Header("LibraryVersion") libVersion: String?,
    ): Call<ResponseBody>

    @GET
    @Headers("Accept: */*")
    fun getBinaryFile(
        @Url url: String,
        @Header("LibraryVersion") libVersion: String?,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    /**
     * Has no LibraryVersion parameter, so DeviceSyncClient.uploadFile puts it into the header map
     * instead.
     */
    @POST
    fun uploadBody(
        @Url url: String,
        @Body data: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @GET
    fun getFile(
        @Url url: String,
        @Header("LibraryVersion") libVersion: String?
    ): Call<ResponseBody>

    @Multipart
    @POST
    fun uploadMultipart(
        @Url url: String,
        @Part data: MultipartBody.Part,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>
}
