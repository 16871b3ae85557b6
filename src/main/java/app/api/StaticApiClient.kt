/*
 * Builds a Retrofit proxy for StaticApiService on the configuration's static URL and shares one
 * instance per process.
 */
package app.api

import app.config.NetworkConfiguration
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class StaticApiClient(configuration: NetworkConfiguration) {
    val api: StaticApiService = run {
        val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // A new OkHttpClient is used here, so nothing from configuration.httpClient, such as its
        // interceptors or timeouts, applies to static file requests.
        val client: OkHttpClient = OkHttpClient().newBuilder()
            .addInterceptor(interceptor)
            .build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl(configuration.staticURL)
            client(client)
            // Default Gson, not lenient as in GcApiClient.
            addConverterFactory(GsonConverterFactory.create(Gson()))
        }.build()

        retrofit.create(StaticApiService::class.java)
    }

    companion object {
        @Volatile
        internal var instance: StaticApiClient? = null

        /**
         * Same double-checked creation as GcApiClient.getClient; because instance is internal,
         * code in this module can also set or clear it directly.
         */
        fun getInstance(configuration: NetworkConfiguration): StaticApiClient =
            instance ?: synchronized(this) {
                instance ?: StaticApiClient(configuration).also { instance = it }
            }
    }
}
