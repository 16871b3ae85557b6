/*
 * Sets a dive activity's privacy with an HTTP PUT through a Retrofit service built fresh for each
 * call. setPrivacyAsync wraps the privacy key in an AccessControlRuleDto, gets the service from
 * getGCSService and awaits the Deferred that the Api interface returns.
 */
package com.garmin.android.apps.dive.network.gcs.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gcs.dto.activity.AccessControlRuleDto
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import config2.ServerEnvironment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import app.preferences.PreferencesUtil
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext

class ActivityApi {
    /**
     * The {diveActivityId} placeholder in the path is filled from the diveActivityId argument.
     */
    interface Api {
        @retrofit2.http.PUT(mSetPrivacy)
        fun setPrivacyAsync(
            @retrofit2.http.Path("diveActivityId") diveActivityId:Long,
            @retrofit2.http.Body privacy: AccessControlRuleDto
        ) : Deferred<Unit>
    }

    companion object {
        /**
         * Must run in a coroutine whose context holds a Job, because the service is bound to that
         * Job.
         */
        private suspend fun <Request, Response> getGCSService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSON
            val authType = HTTPClientManager.AuthType.Oauth2
            val server = SsoUtil.getServiceConfig()
            // A custom server URL from the preferences takes precedence over the environment's host
            val baseUrl = PreferencesUtil.getStringPreference(
                "custom_server_url", true
            ) ?: when (server) {
                ServerEnvironment.PROD -> "gcs.service.example"
                ServerEnvironment.CHINA -> "gcs.service-cn.example"
                ServerEnvironment.DEV_KC -> "gold-kc3.service.example"
                else -> "gcs.test.service.example"
            }
            val httpClientFactory =
                HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)
            // Without a Job in the context, this throws IllegalStateException before any request
            // is made.
            val currentJob = coroutineContext[Job]
                ?: throw java.lang.IllegalStateException("CoroutineContext does not have a job.")

            return RetrofitServiceFactory.getService(
                httpClientBuilder = httpClientFactory,
                classType = Api::class.java,
                baseUrl = baseUrl,
                contentType = contentType,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = currentJob,
                interceptors = emptyList()
            )
        }
        /**
         * Suspends until the PUT completes; an exception from await reaches the caller.
         */
        suspend fun setPrivacyAsync(privacy: EditPrivacyFragment.PrivacyTypeKey, diveActivityId: Long) = getGCSService(mSetPrivacy, AccessControlRuleDto.serializer(), Unit.serializer()).setPrivacyAsync(
            diveActivityId,AccessControlRuleDto(
                privacy
            )
        ).await()

        /**
         * Used by both the PUT annotation and the HTTP client builder, so it must stay a
         * compile-time constant.
         */
        private const val mSetPrivacy = "diving/proxy/connect/activity-service/activity/{diveActivityId}"
    }

}
