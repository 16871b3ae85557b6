/*
 * Reads and writes a device's settings, and reads app info for a device version, through the host
 * from SsoUtil's service config with OAuth1 auth. Each public method in the companion picks its
 * serializers and asks getService for a new Api implementation. That implementation is bound to
 * the endpoint's path template and to the caller's coroutine Job. The method then returns the
 * Api's Deferred without awaiting it, so callers must await it themselves, from inside a coroutine
 * that carries a Job.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import kotlinx.serialization.builtins.nullable
import com.garmin.android.apps.dive.devices.services.DeviceServiceAppInfo
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import app.dive.util3.SsoUtil
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class GcDeviceSettingsApi private constructor() {

    companion object {

        // Gets the app info for the given device version pk
        suspend fun getDeviceAppInfo(deviceVersionPk: Int): Deferred<DeviceServiceAppInfo> {
            // The GET sends no body, so the request side is typed as Unit.
            val requestSerializer = Unit.serializer()
            val responseSerializer = DeviceServiceAppInfo.serializer().nullable
            return getService(mGetDeviceAppInfo, requestSerializer, responseSerializer)
                .getDeviceAppInfo(deviceVersionPk)
        }

        suspend fun getDeviceSettings(deviceId: Long): Deferred<DeviceSettingsDto> {
            val requestSerializer = Unit.serializer()
            val responseSerializer = DeviceSettingsDto.serializer().nullable
            // The Long becomes the {deviceId} path segment, so deviceId 42 requests
            // device-service/deviceservice/device-info/settings/42.
            return getService(mDeviceSettings, requestSerializer, responseSerializer)
                .getDeviceSettings(deviceId.toString())
        }

        suspend fun setDeviceSettings(deviceSettings: DeviceSettingsDto): Deferred<Unit> {
            val requestSerializer = DeviceSettingsDto.serializer()
            // The response is typed as Unit, matching the Deferred<Unit> that
            // Api.setDeviceSettings returns.
            val responseSerializer = Unit.serializer()
            // deviceId goes into the path, the settings into the body
            return getService(mDeviceSettings, requestSerializer, responseSerializer)
                .setDeviceSettings(deviceSettings.deviceId.toString(), deviceSettings)
        }

        /**
         * Builds a new client and service on every call, for the path urlPath. It must
         * run inside a coroutine that has a Job, because that Job becomes the parent of the call.
         * Without one it throws IllegalStateException.
         */
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSON
            val authType = HTTPClientManager.AuthType.Oauth1
            // The base URL is read again on every call, so a changed service config applies to the
            // next request.
            val baseUrl = SsoUtil.getServiceConfig().connectApiHost
            // The unexpanded template, still holding its {…} placeholder, goes to the client
            // builder as well as into the Api annotation.
            val clientFactory = HTTPClientManager.createHttpClientBuilder(
                baseUrl = baseUrl, urlPath = urlPath, authType = authType
            )
            return RetrofitServiceFactory
                .getService(
                    httpClientBuilder = clientFactory,
                    classType = Api::class.java,
                    baseUrl = baseUrl,
                    contentType = contentType,
                    requestSerializer = requestSerializer,
                    responseSerializer = responseSerializer,
                    job = coroutineContext[Job]
                        ?: error("CoroutineContext does not have a job.")
                )
        }

        /**
         * These must be const because the Retrofit annotations in Api need compile-time constants;
         * this one path serves both the settings GET and PUT.
         */
        private const val mDeviceSettings =
            "device-service/deviceservice/device-info/settings/{deviceId}"
        private const val mGetDeviceAppInfo =
            "device-service/deviceservice/app-info/{deviceVersionPk}"
    }

    interface Api {
        @GET(mGetDeviceAppInfo)
        fun getDeviceAppInfo(
            @Path("deviceVersionPk") deviceVersionPk: Int
        ): Deferred<DeviceServiceAppInfo>

        @GET(mDeviceSettings)
        fun getDeviceSettings(
            @Path("deviceId") deviceId: String
        ): Deferred<DeviceSettingsDto>

        @PUT(mDeviceSettings)
        fun setDeviceSettings(
            @Path("deviceId") deviceId: String,
            @Body deviceSettings: DeviceSettingsDto
        ): Deferred<Unit>
    }
}
