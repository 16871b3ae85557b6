/*
 * Sets the privacy of one dive activity by sending a PUT that carries an access control rule built
 * from a privacy type key. Unlike the other wrappers, setPrivacyAsync awaits the request itself.
 * It returns only after the server replies, and any request failure is thrown to the caller.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.RetrofitServiceFactory.ContentType
import com.garmin.android.apps.dive.network.gc.dto.AccessControlRuleDto
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixPrivacyActivity
import h.f.a.a.BooleanTextUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import kotlin.coroutines.coroutineContext

class ActivityApi {

    interface Api {

        @PUT(mSetPrivacy)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        fun setPrivacyAsync(
            @Path("diveActivityId") diveActivityId: Long,
            @Body accessControlRuleDto: AccessControlRuleDto
        ): Deferred<Unit>
    }

    companion object {
        /**
         * The activity id fills the path, e.g. 42 gives .../activity/42.
         */
        private const val mSetPrivacy =
            "diving/proxy/connect/activity-service/activity/{diveActivityId}"

        /**
         * Builds the proxy through getGcsService with an empty map as its last argument. The !!
         * fails when the caller's context has no Job.
         */
        private suspend fun getGCSService(baseUrl: String): Api {
            return RetrofitServiceFactory.getGcsService(
                Api::class.java,
                ContentType.JSON,
                BooleanTextUtil.getJsonParser(),
                coroutineContext[Job]!!,
                baseUrl,
                emptyMap()
            )
        }


        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun setPrivacyAsync(
            privacyTypeKey: EditFenveTixPrivacyActivity.PrivacyTypeKey,
            diveActivityId: Long
        ) {
            val request = getGCSService(mSetPrivacy).setPrivacyAsync(
                diveActivityId = diveActivityId,
                accessControlRuleDto = AccessControlRuleDto(privacyTypeKey)
            )
            // Awaiting here discards the Unit result but rethrows any failure of the PUT.
            request.await()
        }
    }
}
