/*
 * Reads and updates one user preference, account device sync, through a Retrofit proxy that
 * getService builds on each call. The GET and the PUT share the same path constant. Both wrappers
 * return the pending Deferred, so callers must await it to get the preference or the failure.
 * getService needs a Job in the caller's coroutine context, otherwise its !! throws.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.RetrofitServiceFactory.ContentType
import com.garmin.consent.networking.dtos.UserPreferenceDto
import h.f.a.a.BooleanTextUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import kotlin.coroutines.coroutineContext

class GcUserPreferenceServiceApi private constructor() {

    interface Api {

        @GET(mAccountDeviceSync)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        fun getAccountDeviceSync(): Deferred<UserPreferenceDto>

        /**
         * The map is sent as the JSON body, and every entry of headers is added as a request
         * header. The response carries the preference as the server now holds it.
         */
        @PUT(mAccountDeviceSync)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        fun setAccountDeviceSync(
            @Body device: Map<String, String>,
            @HeaderMap headers: Map<String, String>
        ): Deferred<UserPreferenceDto>
    }

    companion object {
        private const val mAccountDeviceSync = "userpreference-service/account.deviceSync"

        private suspend fun getService(baseUrl: String): Api {
            return RetrofitServiceFactory.getGcService(
                Api::class.java,
                ContentType.JSON,
                BooleanTextUtil.getJsonParser(),
                coroutineContext[Job]!!,
                baseUrl
            )
        }

        /**
         * Fetches the account device sync preference
         */
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun getAccountDeviceSync(): Deferred<UserPreferenceDto> {
            return getService(mAccountDeviceSync).getAccountDeviceSync()
        }

        /**
         * Updates the account device sync preference
         */
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun setAccountDeviceSync(
            @Body device: Map<String, String>,
            @HeaderMap headers: Map<String, String>,
        ): Deferred<UserPreferenceDto> {
            // The arguments are passed by position, so device must stay first and headers second
            // to match the interface order.
            return getService(mAccountDeviceSync).setAccountDeviceSync(
                device,
                headers
            )
        }
    }
}
