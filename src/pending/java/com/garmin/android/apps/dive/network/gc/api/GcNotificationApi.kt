package com.garmin.android.apps.dive.network.gc.api

import Hg.H_2
import Hg.i0_2
import Hh.a_2
import Hh.f_2
import Hh.i
import Hh.k
import Hh.o_2
import Hh.p_2
import Hh.t_2
import Se.B_2
import app.serialization.b
import com.bumptech.glide.d
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import com.garmin.android.apps.dive.network.gc.dto.NotificationSettings
import eh.E0_2
import kotlin.coroutines.coroutineContext
import app.preferences.PreferencesUtil
import app.dive.util3.SsoUtil

class GcNotificationApi private constructor() {
    interface Api {
        /**
         * Read and write of preferences use the same path.
         */
        @f_2(mNotificationPreferences)
        fun getNotificationPreferences(): H_2<NotificationPreferences>

        /**
         * GET and update share this path and differ only by annotation.
         */
        @f_2(mNotificationSettings)
        fun getNotificationSettings(
            @t_2("deviceRegistrationId") deviceID: String,
            @i("USER_ID") profileID: Long,
        ): H_2<NotificationSettings>

        @p_2(mNotificationPreferences)
        fun putNotificationPreferences(
            @a_2 notificationPreferences: NotificationPreferences,
        ): H_2<B_2>

        @o_2(mRegisterNotificationSettings)
        fun registerNotificationSettings(@a_2 notificationSettings: NotificationSettings): H_2<B_2>

        /**
         * Deletion is sent with this method-override header so the server treats the request as a
         * DELETE while the settings still travel in the body.
         */
        @k("x-http-method-override: DELETE")
        @o_2(mUnregisterNotificationSettings)
        fun unregisterNotificationSettings(@a_2 notificationSettings: NotificationSettings): H_2<B_2>

        @p_2(mNotificationSettings)
        fun updateNotificationSettings(@a_2 notificationSettings: NotificationSettings): H_2<B_2>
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
            requestSerializer: b<Request>,
            responseSerializer: b<Response>,
        ): Api {
            val serviceConfig = SsoUtil.serviceConfig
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
            val coroutineJob = coroutineContext[i0_2.f] ?: throw IllegalStateException("CoroutineContext does not have a job.")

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
        suspend fun getNotificationPreferences(): H_2<NotificationPreferences> {
            // The preference DTO serializer sits in the response slot here. The put call swaps it
            // into the request slot.
            return getService(
                mNotificationPreferences,
                E0_2.b,
                NotificationPreferences.serializer(),
            ).getNotificationPreferences()
        }

        /**
         * Retrieves the push notification registrations of this device.
         * Throws if no push token is stored.
         *
         * @returns the deferred existing [NotificationSettings] for this device.
         */
        suspend fun getNotificationSettings(): H_2<NotificationSettings> {
            // The stored push token is the device registration id. Without it, a plain Exception
            // is thrown before any service is built.
            val token = PreferencesUtil.getString("FirebaseInstanceIdTokenKey", true)
                ?: throw Exception("Can't get notification settings without a token.")

            return getService(
                mNotificationSettings,
                E0_2.b,
                d.y(NotificationSettings.serializer()),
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
        suspend fun putNotificationPreferences(notificationPreferences: NotificationPreferences): H_2<B_2> {
            return getService(
                mNotificationPreferences,
                NotificationPreferences.serializer(),
                E0_2.b,
            ).putNotificationPreferences(notificationPreferences)
        }

        /**
         * Registers a new service for push notifications.
         */
        suspend fun registerNotificationSettings(notificationSettings: NotificationSettings): H_2<B_2> {
            return getService(
                mRegisterNotificationSettings,
                NotificationSettings.serializer(),
                E0_2.b,
            ).registerNotificationSettings(notificationSettings)
        }

        /**
         * Unregister an existing service registered for push notifications.
         */
        suspend fun unregisterNotificationSettings(notificationSettings: NotificationSettings): H_2<B_2> {
            return getService(
                mUnregisterNotificationSettings,
                NotificationSettings.serializer(),
                E0_2.b,
            ).unregisterNotificationSettings(notificationSettings)
        }

        /**
         * Updates the push notification settings of this device.
         */
        suspend fun updateNotificationSettings(notificationSettings: NotificationSettings): H_2<B_2> {
            return getService(
                mNotificationSettings,
                NotificationSettings.serializer(),
                E0_2.b,
            ).updateNotificationSettings(notificationSettings)
        }
    }
}
