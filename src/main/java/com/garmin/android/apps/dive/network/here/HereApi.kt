/*
 * Fetches HERE autosuggest place suggestions near a given location. The public autosuggest
 * function moves to the IO dispatcher and gathers the query values: device language tag, rounded
 * coordinates and API key. It then builds a Retrofit Api through getService and awaits the
 * Deferred it returns. getService requires a Job in the coroutine context, which the surrounding
 * withContext supplies. The constructor is private, so all calls go through the companion object.
 */
package com.garmin.android.apps.dive.network.here

import android.content.Context
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.util.StringRetriever
import java.net.URLEncoder
import java.text.NumberFormat
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import retrofit2.http.GET
import retrofit2.http.Query

class HereApi private constructor() {

    /**
     * Retrofit binds each parameter to a query-string entry on a GET to the autosuggest path; the
     * Deferred result may hold null because the response serializer is nullable.
     */
    internal interface Api {
        @GET(value = "autosuggest")
        fun autosuggest(
            @Query("q") encodedQuery: String,
            @Query("lang") language: String,
            @Query("limit") limit: Int,
            @Query("at") position: String,
            @Query("show") show: String,
            @Query("apiKey") apiKey: String
        ): Deferred<HereResult?>

    }

    companion object {
        private const val mAutosuggest = "autosuggest"
        /**
         * The base has no scheme and is passed to both the HTTP client builder and the Retrofit
         * factory, with the path given separately.
         */
        private const val mAutosuggestBase = "autosuggest.search.hereapi.com/v1/"

        suspend fun autosuggest(
            context: Context,
            query: String,
            location: Location,
            limit: Int = 10
        ): HereResult? =
            withContext(Dispatchers.IO) {
                val encodedQuery = query
                val language = getBcp47Language(context)
                // Locale.US fixes '.' as the decimal separator, so the comma between the two
                // coordinates stays unambiguous on any device locale; 52.5308123 formats as
                // 52.530812.
                val numberFormat = NumberFormat.getNumberInstance(Locale.US).apply {
                    maximumFractionDigits = 6
                }
                // "latitude,longitude" with at most six fraction digits
                val position = "${numberFormat.format(location.latitude)},${numberFormat.format(location.longitude)}"
                val service = getService<Unit, HereResult?>(
                    baseUrl = mAutosuggestBase,
                    urlPath = mAutosuggest,
                    requestSerializer = Unit.serializer(),
                    responseSerializer = HereResult.serializer().nullable
                )
                val apiKey = getApiKey(context)
                // await suspends until the response is parsed and yields null when the body
                // deserializes to null.
                return@withContext service.autosuggest(
                    encodedQuery = encodedQuery,
                    language = language,
                    limit = limit,
                    position = position,
                    show = "details",
                    apiKey = apiKey
                ).await()
            }

        private fun getApiKey(context: Context): String {
            // A null lookup result becomes an empty string rather than failing.
            return (StringRetriever.retrieve(12, context)).orEmpty()
        }

        private fun getBcp47Language(context: Context): String {
            // The first configured locale is used, falling back to English; toLanguageTag gives
            // forms such as "en-US".
            val locale = context.resources.configuration.locales[0] ?: Locale.ENGLISH
            return locale.toLanguageTag()
        }

        private suspend fun <Request : Any, Response : Any?> getService(
            baseUrl: String,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
        ): Api {
            val authorizationType = HTTPClientManager.AuthType.None
            val httpClientFactory =
                HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authorizationType, false)
            // This throws when called outside a coroutine that has a Job; the Job is handed on to
            // the service factory.
            val job =
                coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(httpClientFactory, Api::class.java, baseUrl,
                RetrofitServiceFactory.ContentType.JSON, requestSerializer, responseSerializer, job = job
            )
        }

    }
}
