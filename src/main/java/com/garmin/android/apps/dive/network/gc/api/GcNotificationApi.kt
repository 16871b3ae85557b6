package com.garmin.android.apps.dive.network.gc.api

import kotlinx.coroutines.Deferred
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.coroutines.Job
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import kotlin.Unit
import kotlinx.serialization.KSerializer
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import com.garmin.android.apps.dive.network.gc.dto.NotificationSettings
import kotlin.coroutines.coroutineContext
import app.preferences.PreferencesUtil
import app.dive.util3.SsoUtil

class GcNotificationApi private constructor() {
    interface Api {
        /**
         * Read and write of preferences use the same path.
         */
        @GET(mNotificationPreferences)
        fun getNotificationPreferences(): Deferred<NotificationPreferences>

        /**
         * GET and update share this path and differ only by annotation.
         */
        @GET(mNotificationSettings)
        fun getNotificationSettings(
            @Query("deviceRegistrationId") deviceID: String,
            @Header("USER_ID") profileID: Long,
        ): Deferred<NotificationSettings>

        @PUT(mNotificationPreferences)
        fun putNotificationPreferences(
            @Body notificationPreferences: NotificationPreferences,
        ): Deferred<Unit>

        @POST(mRegisterNotificationSettings)
        fun registerNotificationSettings(@Body notificationSettings: NotificationSettings): Deferred<Unit>

        /**
         * Deletion is sent with this method-override header so the server treats the request as a
         * DELETE while the settings still travel in the body.
         */
        @Headers("x-http-method-override: DELETE")
        @POST(mUnregisterNotificationSettings)
        fun unregisterNotificationSettings(@Body notificationSettings: NotificationSettings): Deferred<Unit>

        @PUT(mNotificationSettings)
        fun updateNotificationSettings(@Body notificationSettings: NotificationSettings): Deferred<Unit>
    }

    companion object {
        /**
         * These paths are relative to serviceConfig.connectApiHost, which serves as the base URL.
         */
        private const val mNotificationPreferences = "/notification-service/preference/userPreference"
        private const val mNotificationSettings = "/pushnotification-service/pushnotification/preferences"
        private const val mRegisterNotificationSettings = "/pushnotification-service/pushnotification/register"
        private const val mUnregisterNotificationSettings = "/pushnotification-service/pushnotification/unregister"

        /**
         * Returns a Retrofit service for the notification API.
         *
         * This function retrieves the service configuration containing the host base URL and creates an HTTP client with
         * OAuth1 authentication. It then sets up a Retrofit service with JSON serialization for both request and response
         * data.
         *
         * @param urlPath The endpoint path.
         * @param requestSerializer The serializer used for the request body.
         * @param responseSerializer The serializer used for the response body.
         * @return An instance of [Api] for making HTTP requests.
         * @throws IllegalStateException If the coroutine context does not contain a job.
         */
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
        ): Api {
            val serviceConfig = SsoUtil.getServiceConfig()
            val contentType = RetrofitServiceFactory.ContentType.JSON
            val baseUrl = serviceConfig.connectApiHost

            // A fresh client and service are built on every call, because each public method goes
            // through getService. The endpoint path is passed to the builder as well as used in
            // the annotation.
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(
                baseUrl,
                urlPath,
                HTTPClientManager.AuthType.Oauth1,
            )

            // Fails when the caller's coroutine context has no entry for this key. The entry found
            // is handed to the service factory as the job.
            val coroutineJob = coroutineContext[Job.Key] ?: throw IllegalStateException("CoroutineContext does not have a job.")

            return RetrofitServiceFactory.getService(
                httpClientBuilder,
                Api::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
                job = coroutineJob,
            )
        }

        /**
         * Retrieves the user's notification preferences.
         *
         * @returns a deferred [NotificationPreferences] object representing the user's notification preferences.
         */
        suspend fun getNotificationPreferences(): Deferred<NotificationPreferences> {
            // The preference DTO serializer sits in the response slot here. The put call swaps it
            // into the request slot.
            return getService(
                mNotificationPreferences,
                Unit.serializer(),
                NotificationPreferences.serializer(),
            ).getNotificationPreferences()
        }

        /**
         * Retrieves the push notification registrations of this device.
         * Throws if no push token is stored.
         *
         * @returns the deferred existing [NotificationSettings] for this device.
         */
        suspend fun getNotificationSettings(): Deferred<NotificationSettings> {
            // The stored push token is the device registration id. Without it, a plain Exception
            // is thrown before any service is built.
            val token = PreferencesUtil.getString("FirebaseInstanceIdTokenKey", true)
                ?: throw Exception("Can't get notification settings without a token.")

            return getService(
                mNotificationSettings,
                Unit.serializer(),
                NotificationSettings.serializer().nullable,
            ).getNotificationSettings(
                deviceID = token,
                profileID = SsoUtil.getAccountId(),
            )
        }

        /**
         * Updates the user's notification preferences.
         *
         * @returns a deferred object representing the asynchronous operation of setting the user's notification preferences.
         */
        suspend fun putNotificationPreferences(notificationPreferences: NotificationPreferences): Deferred<Unit> {
            return getService(
                mNotificationPreferences,
                NotificationPreferences.serializer(),
                Unit.serializer(),
            ).putNotificationPreferences(notificationPreferences)
        }

        /**
         * Registers a new service for push notifications.
         */
        suspend fun registerNotificationSettings(notificationSettings: NotificationSettings): Deferred<Unit> {
            return getService(
                mRegisterNotificationSettings,
                NotificationSettings.serializer(),
                Unit.serializer(),
            ).registerNotificationSettings(notificationSettings)
        }

        /**
         * Unregister an existing service registered for push notifications.
         */
        suspend fun unregisterNotificationSettings(notificationSettings: NotificationSettings): Deferred<Unit> {
            return getService(
                mUnregisterNotificationSettings,
                NotificationSettings.serializer(),
                Unit.serializer(),
            ).unregisterNotificationSettings(notificationSettings)
        }

        /**
         * Updates the push notification settings of this device.
         */
        suspend fun updateNotificationSettings(notificationSettings: NotificationSettings): Deferred<Unit> {
            return getService(
                mNotificationSettings,
                NotificationSettings.serializer(),
                Unit.serializer(),
            ).updateNotificationSettings(notificationSettings)
        }
    }
}
