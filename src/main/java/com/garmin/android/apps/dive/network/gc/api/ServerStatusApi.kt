/*
 * Fetches the dive server status file and country-specific outage messages for the current server
 * environment. getDiveStatus picks the prod, China or test status endpoint from SsoUtil's service
 * config, while getService independently maps the same config to a host, so file and host stay
 * paired. getOutageMessage reuses the last status message URL stored by ServerStatusManager,
 * appends a country suffix and requests only its path. Every public call returns an un-awaited
 * Deferred and must run inside a coroutine whose context has a Job.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import kotlinx.serialization.builtins.nullable
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.status.ServerOutageMessage
import com.garmin.android.apps.dive.network.status.ServerStatus
import com.garmin.android.apps.dive.network.status.ServerStatusManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import retrofit2.http.GET
import retrofit2.http.Url
import config2.ServerEnvironment
import app.dive.util3.SsoUtil
import java.net.URL
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.serializer

class ServerStatusApi {

    interface Api {
        // Get the outage message from a dynamic url
        @GET
        fun getOutageMessage(@Url url: String): Deferred<ServerOutageMessage?>

        @GET(mGetDiveStatusChina)
        fun getDiveStatusChina(): Deferred<ServerStatus>

        @GET(mGetDiveStatusProd)
        fun getDiveStatusProd(): Deferred<ServerStatus>

        @GET(mGetDiveStatusTest)
        fun getDiveStatusTest(): Deferred<ServerStatus>
    }

    companion object {
        private const val mGetDiveStatusChina = "mobile-status/dive-status-china.json"
        private const val mGetDiveStatusProd = "mobile-status/dive-status-prod.json"
        private const val mGetDiveStatusTest = "mobile-status/dive-status-test.json"

        /**
         * Each of these three helpers builds a service for its own status file and returns the
         * Deferred without awaiting, leaving the caller to await and handle failures.
         */
        private suspend fun getDiveStatusChina(): Deferred<ServerStatus> {
            val serializer = Unit.serializer()
            val responseSerializer = ServerStatus.serializer()

            val statusService = getService(
                "mobile-status/dive-status-china.json",
                serializer,
                responseSerializer
            )

            return statusService.getDiveStatusChina()
        }

        private suspend fun getDiveStatusProd(): Deferred<ServerStatus> {
            val serializer = Unit.serializer()
            val responseSerializer = ServerStatus.serializer()

            val statusService = getService(
                "mobile-status/dive-status-prod.json",
                serializer,
                responseSerializer
            )

            return statusService.getDiveStatusProd()
        }

        private suspend fun getDiveStatusTest(): Deferred<ServerStatus> {
            val serializer = Unit.serializer()
            val responseSerializer = ServerStatus.serializer()

            val statusService = getService(
                "mobile-status/dive-status-test.json",
                serializer,
                responseSerializer
            )

            return statusService.getDiveStatusTest()
        }

        suspend fun getOutageMessage(countryCode: String):
                Deferred<ServerOutageMessage?> {
            val outageMessageUrl = ServerStatusManager.getLastServerStatusMessageUrl()
            val updatedUrl = "${outageMessageUrl}_$countryCode.json"

            val relativeUrlPath =
                URL(updatedUrl).path // Get the path of the url to use it as a relative path
            // The response serializer is made nullable so the Deferred's element type matches the
            // interface's ServerOutageMessage? return type.
            val getOutageMessageService = getService<Unit, ServerOutageMessage?>(
                relativeUrlPath,
                Unit.serializer(),
                ServerOutageMessage.serializer().nullable,
            )
            return getOutageMessageService.getOutageMessage(relativeUrlPath)
        }

        @Suppress("UNCHECKED_CAST")
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
        ): Api {
            val authType = HTTPClientManager.AuthType.Oauth1
            // Only PROD and CHINA get dedicated hosts; every other environment value falls through
            // to the test host.
            val serverUrl = when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.PROD -> "api.service.example"
                ServerEnvironment.CHINA -> "api-cn.service.example"
                else -> "api-test.service.example"
            }
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(
                serverUrl,
                urlPath,
                authType,
                false,
            )
            val serviceFactory = RetrofitServiceFactory

            // The Job is read from the current coroutine context; without one this throws
            // IllegalStateException instead of creating a service.
            return serviceFactory.getService(
                httpClientBuilder,
                Api::class.java,
                serverUrl,
                RetrofitServiceFactory.ContentType.JSON,
                requestSerializer,
                responseSerializer,
                job = coroutineContext[Job]
                    ?: throw IllegalStateException("CoroutineContext does not have a job."),
            ) as Api
        }

        /**
         * Uses the same environment switch as getService, so PROD requests the prod file from the
         * prod host, CHINA the China file from the China host, and everything else the test file
         * from the test host.
         */
        suspend fun getDiveStatus(): Deferred<ServerStatus> {
            return when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.PROD -> getDiveStatusProd()
                ServerEnvironment.CHINA -> getDiveStatusChina()
                else -> getDiveStatusTest()
            }
        }
    }
}
