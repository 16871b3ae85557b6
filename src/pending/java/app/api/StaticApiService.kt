package app.api

import app.tasks.Call2
import app.tasks.http.GET
import app.tasks.http.Headers
import app.tasks.http.Path
import com.google.gson.JsonArray
import com.google.gson.JsonObject

interface StaticApiService {
    /**
     * The filename is resolved against staticUrl. The caller picks the method by whether the file
     * holds an object or an array.
     */
    @GET("{filename}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getStaticFileObject(@Path("filename") filename: String): Call2<JsonObject>

    @GET("{filename}")
    @Headers("User-Agent: Android Dynamic Settings")
    fun getStaticFileElement(@Path("filename") filename: String): Call2<JsonArray>
}
