/*
 * Fetches a JSON file by name relative to the static URL, parsed as an object or as an array.
 */
package app.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import com.google.gson.JsonArray
import com.google.gson.JsonObject

interface StaticApiService {
    @GET("{filename}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getStaticFileObject(@Path("filename") filename: String): Call<JsonObject>

    /**
     * Pick the method matching the file's root; on a mismatch Gson fails to convert and the call
     * reports an error.
     */
    @GET("{filename}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getStaticFileElement(@Path("filename") filename: String): Call<JsonArray>
}
