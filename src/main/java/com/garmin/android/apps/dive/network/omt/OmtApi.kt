/*
 * Builds a Retrofit client for the OMT unit service and uses it to fetch display information for
 * one unit. getDeviceDTO assembles a JSON request from the unit ID and a locale, then asks
 * getService for a client. That client's host follows the active server environment, its HTTP
 * client uses Oauth1 authentication, and its requests pass through OmtInterceptor. The service is
 * built anew on every call and must be requested from inside a coroutine that carries a Job.
 */
package com.garmin.android.apps.dive.network.omt

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import config2.ServerEnvironment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import app.util6.TypeUtils
import retrofit2.http.Body
import retrofit2.http.POST
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext

/**
 * Serialization and HTTP service factory for the OMT unit service.
 * The service returns display information about a unit.
 */
class OmtApi private constructor() {
    /**
     * Retrofit binds this interface; getDeviceDTO awaits the returned Deferred and does not expose
     * it to callers.
     */
    interface Api {
        @POST("Rce/ProtobufApi/UnitService/GetUnitDisplayInfo")
        fun getDeviceDTOAsync(@Body deviceInfoRequestDTO: DeviceInfoRequestDTO): Deferred<OMTDeviceInfo>
    }

    companion object {
        private const val mDeviceInfo = "Rce/ProtobufApi/UnitService/GetUnitDisplayInfo"

        /**
         * The serializers are passed through to the factory so request and response bodies are
         * encoded with the given kotlinx types; nothing here keeps the returned Api between calls.
         */
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            // A when expression with no else, so every ServerEnvironment value needs a host; several
            // non-production environments share the test host.
            val host =
                when (SsoUtil.getServiceConfig()) {
                    ServerEnvironment.PROD -> "omt.example"
                    ServerEnvironment.CHINA_TEST,
                    ServerEnvironment.TEST,
                    ServerEnvironment.TEST_SSO_CHINA,
                    ServerEnvironment.PINK,
                    ServerEnvironment.DEMO,
                    ServerEnvironment.BLUE,
                    ServerEnvironment.RED,
                    ServerEnvironment.AQUA,
                    ServerEnvironment.MANGO,
                    ServerEnvironment.JADE -> "omttest.example"
                    ServerEnvironment.STAGE -> "omtstg.example"
                    ServerEnvironment.CHINA -> {
                        "omt-cn.example"
                    }
                    ServerEnvironment.DEV_KC -> "omt.kcg.example"
                }
            val contentType = RetrofitServiceFactory.ContentType.JSON

            val httpClient =
                HTTPClientManager.createHttpClientBuilder(
                    host,
                    urlPath = urlPath,
                    authType = HTTPClientManager.AuthType.Oauth1
                )

            // The caller's Job is handed to the factory; calling this from a context with no Job
            // fails here, after the HTTP client builder is made but before the service exists.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")

            return RetrofitServiceFactory.getService<Api, Request, Response>(
                httpClientBuilder = httpClient,
                classType = Api::class.java,
                baseUrl = host,
                contentType = contentType,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = job,
                interceptors = listOf(OmtInterceptor())
            )
        }

        /**
         * Gets device information from OMT about a device with the specified unit ID.
         *
         * @param unitId ID of the unit to get information about.
         *
         * @return OMTDeviceInfo object if successful.
         */
        suspend fun getDeviceDTO(unitId: Long): OMTDeviceInfo {
            // The locale in the request body comes from resolveChineseLocale, while the
            // interceptor's LocaleCode header uses Locale.getDefault(), so the two values can
            // differ.
            val context = DiveApp.appContext
            val localeCode = TypeUtils.resolveChineseLocale(context).getLanguage()
            val clientInfo = ClientInfo(clientType = "Example_Client", localeCode = localeCode)
            val basicUnitInfo = BasicUnitInfo(unitId = unitId)
            val deviceInfoRequest = DeviceInfoRequestDTO(basicUnitInfo = basicUnitInfo, clientInfo = clientInfo)
            val requestSerializer = DeviceInfoRequestDTO.Companion.serializer()
            val responseSerializer = OMTDeviceInfo.Companion.serializer()

            // await suspends until the Deferred completes and rethrows its failure, if any, to the
            // caller of getDeviceDTO.
            return getService(mDeviceInfo, requestSerializer, responseSerializer).getDeviceDTOAsync(deviceInfoRequest).await()
        }
    }
}
