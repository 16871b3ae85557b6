/*
 * Declares the Retrofit endpoints for device settings, per-sport settings, wellness goals, user
 * profile settings, walking step length and critical swim speed, all resolved against the base URL
 * that GcApiClient supplies. Each method only builds a Call; nothing is sent until the caller runs
 * execute or enqueue on it. Reads return raw Gson JsonObject or JsonArray trees. The POST methods
 * take a body that is already serialized JSON text, and they and the DELETE return Call<Unit>, so
 * any response body is dropped. Every request carries the same User-Agent header.
 */
package app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import com.google.gson.JsonArray
import com.google.gson.JsonObject

// PUT requests are sent as POST with an "x-http-method-override: PUT" header.
interface GCApiService {

    /**
     * Because each path here starts with a slash, Retrofit resolves it against the host of the
     * base URL and drops any path the base URL has; the same holds for every endpoint in this
     * interface.
     */
    @GET("/device-service/deviceservice/device-info/settings/{deviceId}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getDeviceSettings(@Path("deviceId") deviceId: Long): Call<JsonObject>

    @GET("/devicesettings-service/device/defaults/controls-menu/{deviceId}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getControlsMenu(@Path("deviceId") deviceId: Long): Call<JsonArray>

    /**
     * The String body is sent as given, so the caller must pass complete JSON text; the
     * Content-Type header sets its media type to application/json.
     */
    @POST("/device-service/deviceservice/device-info/settings/{deviceId}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun putDeviceSettings(
        @Path("deviceId") deviceId: Long,
        @Body params: String
    ): Call<Unit>

    /**
     * sport and subSport are URL-encoded into the path, so a value containing a slash or a space
     * becomes %2F or %20 rather than adding a path segment.
     */
    @GET("/device-service/deviceservice/device-info/settings/{deviceId}/sport/{sport}/subsport/{subSport}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getSportSettings(
        @Path("deviceId") deviceId: Long,
        @Path("sport") sport: String,
        @Path("subSport") subSport: String
    ): Call<JsonObject>

    @POST("/device-service/deviceservice/device-info/settings/{deviceId}/sport/{sport}/subsport/{subSport}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun putSportSettings(
        @Path("deviceId") deviceId: Long,
        @Path("sport") sport: String,
        @Path("subSport") subSport: String,
        @Body params: String
    ): Call<Unit>

    /**
     * The date and displayName travel as path segments; this read returns an array, while the
     * consolidated-steps read below returns a single object.
     */
    @GET("/wellness-service/wellness/wellness-goals/effective/{todayDate}/{displayName}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getEffectiveWellnessGoals(
        @Path("todayDate") todayDate: String,
        @Path("displayName") displayName: String
    ): Call<JsonArray>

    @GET("/wellness-service/wellness/wellness-goals/consolidated/steps/{todayDate}/{displayName}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getConsolidatedSteps(
        @Path("todayDate") todayDate: String,
        @Path("displayName") displayName: String
    ): Call<JsonObject>

    @POST("/wellness-service/wellness/wellness-goals/consolidated/steps/{todayDate}/{displayName}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun putConsolidatedSteps(
        @Path("todayDate") todayDate: String,
        @Path("displayName") displayName: String,
        @Body params: String
    ): Call<Unit>

    /**
     * Intensity minutes and floors climbed are written under the effective path, unlike steps,
     * which go under consolidated.
     */
    @POST("/wellness-service/wellness/wellness-goals/effective/intensity-minutes/{todayDate}/{displayName}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun putIntensityMinutes(
        @Path("todayDate") todayDate: String,
        @Path("displayName") displayName: String,
        @Body params: String
    ): Call<Unit>

    @POST("/wellness-service/wellness/wellness-goals/effective/floors-climbed/{todayDate}/{displayName}")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun putFloorsClimbed(
        @Path("todayDate") todayDate: String,
        @Path("displayName") displayName: String,
        @Body params: String
    ): Call<Unit>

    @GET("/userprofile-service/userprofile/user-settings")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getUserSettings(): Call<JsonObject>

    @POST("/userprofile-service/userprofile/user-settings")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun putUserSettings(@Body params: String): Call<Unit>

    @GET("/userprofile-service/userprofile/step-length/walking")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getWalkingStepLength(): Call<JsonObject>

    /**
     * Same URL as putWalkingStepLength; without the override header this one reaches the server as
     * a plain POST.
     */
    @POST("/userprofile-service/userprofile/step-length/walking")
    @Headers("Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun postWalkingStepLength(@Body params: String): Call<Unit>

    @POST("/userprofile-service/userprofile/step-length/walking")
    @Headers("x-http-method-override: PUT", "Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun putWalkingStepLength(@Body params: String): Call<Unit>

    /**
     * A real HTTP DELETE with no body; the reply is discarded like the other Unit calls.
     */
    @DELETE("/userprofile-service/userprofile/step-length/walking")
    @Headers("User-Agent: Android Dynamic Settings")
    fun deleteWalkingStepLength(): Call<Unit>

    // Get Critical Swim Speed
    @GET("/biometric-service/criticalSwimSpeed/latest/{date}")
    @Headers("Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun getLatestCriticalSwimSpeed(@Path("date") date: String): Call<JsonObject>

    // Post Critical Swim Speed
    @POST("/biometric-service/criticalSwimSpeed")
    @Headers("Content-Type: application/json", "User-Agent: Android Dynamic Settings")
    fun postCriticalSwimSpeed(@Body params: String): Call<Unit>
}
