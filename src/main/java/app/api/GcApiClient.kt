/*
 * Builds the Retrofit proxy for GCApiService once, on top of the HTTP client and base URL from
 * NetworkConfiguration, and hands it out through a lazily created shared instance.
 */
package app.api

import app.config.NetworkConfiguration
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class GcApiClient(configuration: NetworkConfiguration) {
    val api: GCApiService = run {
        val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // newBuilder keeps the configured client's settings and interceptors and appends the
        // logging one after them; at level NONE it logs nothing.
        val client: OkHttpClient = configuration.httpClient.newBuilder()
            .apply { interceptors() += interceptor }
            .build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl(configuration.baseURL)
            client(client)
            // String bodies go out as they are; everything else through Gson.
            addConverterFactory(ScalarsConverterFactory.create())
            // Lenient parsing lets Gson accept JSON that a strict reader would reject, such as
            // unquoted names.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create()))
        }.build()

        retrofit.create(GCApiService::class.java)
    }

    companion object {
        @Volatile
        private var instance: GcApiClient? = null

        /**
         * The volatile read skips the lock once an instance exists, and only the first
         * configuration passed is used; later arguments are ignored.
         */
        fun getClient(configuration: NetworkConfiguration): GcApiClient =
            instance ?: synchronized(this) {
                instance ?: GcApiClient(configuration).also { instance = it }
            }
    }
}
