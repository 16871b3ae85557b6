package app.api

import app.config.NetworkConfiguration
import app.tasks.CallAdapterFactory
import app.tasks.RetrofitBuilder
import app.converter.GsonConverterFactory
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class GcApiClient(configuration: NetworkConfiguration) {
    /**
     * Built once per client. The logging interceptor at Level.NONE logs nothing but stays in the
     * chain.
     */
    val api: GCApiService = run {
        val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // newBuilder() keeps the configuration client's settings and adds the interceptor only to
        // this copy.
        val client: OkHttpClient = configuration.httpClient.newBuilder()
            .apply { interceptors() += interceptor }
            .build()

        val retrofit = RetrofitBuilder().apply {
            baseUrl(configuration.baseUrl)
            client(client)
            factories += CallAdapterFactory(3)
            // LENIENT lets responses that strict Gson would reject still parse.
            factories += GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())
        }.build()

        retrofit.create(GCApiService::class.java)
    }

    companion object {
        @Volatile
        private var instance: GcApiClient? = null

        /**
         * Double-checked locking. The configuration from the first call wins; later arguments are
         * ignored.
         */
        fun getInstance(configuration: NetworkConfiguration): GcApiClient =
            instance ?: synchronized(this) {
                instance ?: GcApiClient(configuration).also { instance = it }
            }
    }
}
