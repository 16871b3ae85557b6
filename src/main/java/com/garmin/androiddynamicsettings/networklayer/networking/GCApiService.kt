/*
 * Declares the Retrofit endpoints for device settings, per-sport activity options, wellness goals,
 * user profile settings, walking step length and control menu defaults. Reads return parsed Gson
 * trees, while writes take JSON text the caller has already built and return Call<Unit>. Each
 * method only builds a Call, which the caller must execute or enqueue. Every path starts with a
 * slash, so Retrofit resolves it from the host root of the base URL rather than appending it to
 * the base path.
 */
package com.garmin.androiddynamicsettings.networklayer.networking

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

// Updates are sent as POST with a PUT method override header.
interface GCApiService {

    @GET("/device-service/deviceservice/device-info/settings/{deviceId}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getDeviceSettings(@Path("deviceId") deviceId: Long): Call<JsonObject>

    /**
     * This uses the same URL as getDeviceSettings, and params is sent as the full settings body.
     */
    @POST("/device-service/deviceservice/device-info/settings/{deviceId}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun saveDeviceSettings(@Path("deviceId") deviceId: Long, @Body params: String): Call<Unit>

    /**
     * The sport and subSport values fill the path segments, and Retrofit URL-encodes them. For
     * example, device 42 with RUNNING and GENERIC gives
     * /device-service/deviceservice/device-info/settings/42/sport/RUNNING/subsport/GENERIC.
     */
    @GET("/device-service/deviceservice/device-info/settings/{deviceId}/sport/{sport}/subsport/{subSport}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getActivityOptions(
            @Path("deviceId") deviceId: Long,
            @Path("sport") sport: String,
            @Path("subSport") subSport: String
    ): Call<JsonObject>

    @POST("/device-service/deviceservice/device-info/settings/{deviceId}/sport/{sport}/subsport/{subSport}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun saveActivityOptions(
            @Path("deviceId") deviceId: Long,
            @Path("sport") sport: String,
            @Path("subSport") subSport: String,
            @Body params: String
    ): Call<Unit>

    /**
     * Both todayDate and displayName become path segments, so the caller must supply them in
     * whatever form the server expects.
     */
    @GET("/wellness-service/wellness/wellness-goals/consolidated/steps/{todayDate}/{displayName}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getStepGoals(@Path("todayDate") todayDate: String, @Path("displayName") displayName: String): Call<JsonObject>

    @POST("/wellness-service/wellness/wellness-goals/consolidated/steps/{todayDate}/{displayName}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun setDailyGoal(@Path("todayDate") todayDate: String, @Path("displayName") displayName: String, @Body params: String) : Call<Unit>

    /**
     * Unlike the step goal read, this endpoint returns a top-level JSON array, presumably holding
     * several goals at once.
     */
    @GET("/wellness-service/wellness/wellness-goals/effective/{todayDate}/{displayName}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getWellnessGoals(@Path("todayDate") todayDate: String, @Path("displayName") displayName: String): Call<JsonArray>

    /**
     * The floors and intensity-minutes goals are read together through getWellnessGoals but saved
     * separately, each through its own sub-path.
     */
    @POST("/wellness-service/wellness/wellness-goals/effective/floors-climbed/{todayDate}/{displayName}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun saveFloorsGoal(@Path("todayDate") todayDate: String, @Path("displayName") displayName: String, @Body params: String): Call<Unit>

    @POST("/wellness-service/wellness/wellness-goals/effective/intensity-minutes/{todayDate}/{displayName}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun saveIntensityMinutesGoal(@Path("todayDate") todayDate: String, @Path("displayName") displayName: String, @Body params: String): Call<Unit>

    @POST("/userprofile-service/userprofile/user-settings")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun setUserSettings(@Body params: String): Call<Unit>

    @GET("/userprofile-service/userprofile/user-settings")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getUserSettings(): Call<JsonObject>

    @GET("/userprofile-service/userprofile/step-length/walking")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getWalkingSteps(): Call<JsonObject>

    /**
     * This shares its URL with setWalkingSteps. The only difference is that it has no method
     * override header, so it goes out as a plain POST.
     */
    @POST("/userprofile-service/userprofile/step-length/walking")
    @Headers("Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun addWalkingSteps(@Body params: String): Call<Unit>

    @POST("/userprofile-service/userprofile/step-length/walking")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun setWalkingSteps(@Body params: String): Call<Unit>

    /**
     * This request has no body and no path parameters, so it acts on the walking step length at
     * this fixed URL.
     */
    @DELETE("/userprofile-service/userprofile/step-length/walking")
    @Headers("User-Agent: Android Dynamic Settings")
    fun deleteWalkingSteps(): Call<Unit>

    /**
     * This endpoint belongs to a different service root from the device-info calls and returns a
     * JSON array.
     */
    @GET("/devicesettings-service/device/defaults/controls-menu/{deviceId}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getControlsReset(@Path("deviceId") deviceId: Long): Call<JsonArray>
}
