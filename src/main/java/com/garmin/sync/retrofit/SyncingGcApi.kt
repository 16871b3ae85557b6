/*
 * Declares the HTTP calls used to upload files, poll upload status, fetch and acknowledge device
 * messages, and download FIT or binary content. Each method returns an unexecuted
 * Call<ResponseBody>, so the caller chooses whether to run it synchronously or asynchronously and
 * parses the raw body itself. Methods taking @Url get their full or relative address at runtime,
 * while the device-message calls use fixed paths.
 */
package com.garmin.sync.retrofit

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

interface SyncingGcApi {
    @POST
    fun uploadPlainTextFile(@Url url: String, @Body data: RequestBody, @HeaderMap headers: Map<String,String>): Call<ResponseBody>

    @Multipart
    @POST
    fun uploadFile(@Url url: String, @Part data: MultipartBody.Part, @HeaderMap headers: Map<String,String>): Call<ResponseBody>

    @GET
    fun getUploadStatus(@Url url: String, @Header("LibraryVersion") libVersion: String): Call<ResponseBody>

    @GET("/device-service/devicemessage/messages")
    fun getDeviceMessages(@Query("device_id") deviceId: Long, @Header("LibraryVersion") libVersion: String): Call<ResponseBody>

    /**
     * With encoded set to true, the id is put into the path without URL encoding; a Long's digits
     * need none anyway.
     */
    @PUT("/device-service/devicemessage/message/{message_id}")
    fun ackDeviceMessage(@Path("message_id", encoded = true) messageId: Long, @Query("status") status: String,
                         @Header("LibraryVersion") libVersion: String): Call<ResponseBody>

    /**
     * The fixed Accept header replaces any negotiated content type, so the server may return any
     * format.
     */
    @GET
    @Headers("Accept: */*")
    fun getFitDeviceMessage(@Url url: String, @Header("LibraryVersion") libVersion: String): Call<ResponseBody>

    @GET
    @Headers("Accept: */*")
    fun getBinaryFile(@Url url: String, @Header("LibraryVersion") libVersion: String): Call<ResponseBody>
}
