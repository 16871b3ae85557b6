/*
 * Wraps two Retrofit calls to the web translations service that fetch badge-list translation
 * properties for a language code. Each public suspend function first builds a fresh Api through
 * getService, then calls the endpoint and awaits its Deferred response. getService picks the host
 * from the configured server environment, creates an HTTP client builder with OAuth1 auth, and
 * ties the Retrofit service to the calling coroutine's Job. The private constructor leaves the
 * companion as the only entry point.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import app.dive.util3.SsoUtil
import config2.ServerEnvironment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path

/**
 * Network interface for the web translations service.
 * <p>
 * The class also has helper functions to retrieve the service.
 */
class WebTranslationsAPI {

    /**
     * Retrofit declaration
     */
    interface Api {
        /**
         * Endpoint to retrieve badge translation version
         */
        @HEAD("$mGetBadgeTranslationVersion")
        fun getBadgeTranslationVersion(@Path("languageCode") languageCode: String): Deferred<Response<Void>>

        /**
         * Endpoint to retrieve badge translations
         */
        @GET("$mGetBadgeTranslations")
        fun getBadgeTranslations(@Path("languageCode") languageCode: String): Deferred<Response<String>>
    }

    /**
     * Class constructor
     */
    private constructor()

    /**
     * Class companion.
     */
    companion object {
        /***********************************************
         * Service paths
         ***********************************************/

        private const val mGetBadgeTranslationVersion = "/web-translations/badges-list/badges-list{languageCode}.properties"
        // This is the same path as the version endpoint. The version call sends HEAD, so it gets
        // headers only, while this call sends GET for the body. Retrofit replaces {languageCode}
        // with the argument, so "fr" requests badges-listfr.properties.
        private const val mGetBadgeTranslations = "/web-translations/badges-list/badges-list{languageCode}.properties"

        /**
         *  Factory function that returns the retrofit service.
         */
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer : KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            contentType: RetrofitServiceFactory.ContentType = RetrofitServiceFactory.ContentType.JSON
        ): Api {
            val authType = HTTPClientManager.AuthType.Oauth1
            // PROD and CHINA each map to their own host, and every other environment falls through
            // to the test host.
            val baseUrl = when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.PROD -> "service.example"
                ServerEnvironment.CHINA -> "service-cn.example"
                else -> "service-test.example"
            }
            val client = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType, true)
            // The service is bound to the caller's coroutine Job. This function must run inside a
            // coroutine whose context holds a Job; otherwise it throws IllegalStateException
            // before any request is made.
            return RetrofitServiceFactory.getService(
                client,
                Api::class.java,
                baseUrl,
                RetrofitServiceFactory.ContentType.JSON,
                requestSerializer,
                responseSerializer,
                job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            )
        }

        /**
         * Endpoint to retrieve badge translation version
         */
        suspend fun getBadgeTranslationVersion(languageCode: String): Response<Void> = getService(urlPath = mGetBadgeTranslationVersion, requestSerializer = Unit.serializer(), responseSerializer = Unit.serializer()).getBadgeTranslationVersion(languageCode).await()

        /**
         * Endpoint to retrieve badge translations
         */
        suspend fun getBadgeTranslations(languageCode: String): Response<String> = getService(urlPath = mGetBadgeTranslations, requestSerializer = Unit.serializer(), responseSerializer = String.serializer()).getBadgeTranslations(languageCode).await()
    }
}
