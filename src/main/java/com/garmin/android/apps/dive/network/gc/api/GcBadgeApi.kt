/*
 * Reads and updates badge data from a remote badge service. Each public suspend function in the
 * companion asks getService for a new Retrofit Api built for one URL path and one request/response
 * serializer pair. It then calls the matching Api method and awaits the Deferred it returns. Each
 * path constant is used both as the Retrofit annotation and as the urlPath given to the HTTP
 * client builder, so the two always match. Callers must run in a coroutine whose context holds a
 * Job.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.BadgeCategory
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gc.dto.RepeatableBadgeDTO
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.preferences.PreferencesUtil
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import app.dive.util3.SsoUtil

/**
 * The private constructor means the class is never instantiated; all access goes through the
 * companion functions and the nested Api interface.
 */
class GcBadgeApi private constructor() {
    companion object {
        private const val mPutViewed = "badge-service/badge/badgesviewed"
        private const val mGetEarnedBadges = "badge-service/badge/earned"
        private const val mGetAvailableBadges = "badge-service/badge/available"
        private const val mGetBadgesForActivity =
            "badge-service/badge/{displayName}/earned/activity/{activityId}"
        private const val mGetRepeatable =
            "badge-service/badge/{displayName}/earned/detail/repeatable/v2/{badgeId}"
        private const val mGetBadgeDetail =
            "badge-service/badge/detail/v2/{badgeId}"

        suspend fun getAvailableBadges(): List<DetailedBadgeDTO> =
            getService(
                mGetAvailableBadges,
                Unit.serializer(),
                ListSerializer(DetailedBadgeDTO.serializer())
            ).getAvailableBadges(
                if (PreferencesUtil.getBooleanPreference("loadAllBadgeCategories", true) == true) {
                    // Retrofit skips a null @Query value, so the request carries no categoryId.
                    // The preference counts as true when unset, so by default every category is
                    // loaded.
                    null
                } else {
                    // When the preference is false, the request asks only for the Diving category.
                    BadgeCategory.Diving
                }
            ).await()

        suspend fun getBadgeDetails(badgeId: Int): DetailedBadgeDTO =
            getService(
                mGetBadgeDetail,
                Unit.serializer(),
                DetailedBadgeDTO.serializer()
            ).getDetail(badgeId).await()

        suspend fun getBadgesForActivity(
            displayName: String,
            activityId: Long
        ): List<DetailedBadgeDTO> =
            getService(
                mGetBadgesForActivity,
                Unit.serializer(),
                ListSerializer(DetailedBadgeDTO.serializer())
            ).getBadgesForActivity(displayName, activityId).await()

        /**
         * Uses the same category choice as getAvailableBadges, then sorts the result newest-earned
         * first by badgeEarnedDate.
         */
        suspend fun getEarnedBadges(): List<DetailedBadgeDTO> =
            getService(
                mGetEarnedBadges,
                Unit.serializer(),
                ListSerializer(DetailedBadgeDTO.serializer())
            ).getEarnedBadges(
                if (PreferencesUtil.getBooleanPreference("loadAllBadgeCategories", true) == true) {
                    null
                } else {
                    BadgeCategory.Diving
                }
            ).await().sortedByDescending { it.badgeEarnedDate }

        /**
         * Calls the two-argument getDetail overload, which returns the repeatable earnings of one
         * badge for one display name.
         */
        suspend fun getRepeatable(
            displayName: String,
            badgeId: Int
        ): List<RepeatableBadgeDTO> =
            getService(
                mGetRepeatable,
                Unit.serializer(),
                ListSerializer(RepeatableBadgeDTO.serializer())
            ).getDetail(displayName, badgeId).await()

        /**
         * The endpoint expects a list of ids, so the single id is wrapped in a one-element list.
         * The Unit response is awaited only to wait for completion.
         */
        suspend fun putViewed(badgeId: Int) {
            getService(
                mPutViewed,
                ListSerializer(Int.serializer()),
                Unit.serializer()
            ).putViewed(listOf(badgeId)).await()
        }

        /**
         * Builds a new client and service on every call. contentType defaults to JSON, and no
         * caller here overrides it.
         */
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            contentType: RetrofitServiceFactory.ContentType = RetrofitServiceFactory.ContentType.JSON
        ): Api {
            // The host comes from the current SSO service configuration, so each call uses the
            // host configured at that moment.
            val host = SsoUtil.getServiceConfig().connectApiHost
            // The client builder is given both the host and this path, with OAuth1 authentication.
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(
                host,
                urlPath,
                HTTPClientManager.AuthType.Oauth1
            )
            // The caller's Job is passed to the factory. If the coroutine context has no Job, an
            // IllegalStateException is thrown before any request is made.
            return RetrofitServiceFactory.getService(
                httpClientBuilder,
                Api::class.java,
                host,
                contentType,
                requestSerializer,
                responseSerializer,
                job = coroutineContext[Job]
                    ?: throw IllegalStateException("CoroutineContext does not have a job.")
            )
        }
    }

    interface Api {
        @PUT(mPutViewed)
        fun putViewed(@Body badgeIds: List<Int>): Deferred<Unit>

        @GET(mGetAvailableBadges)
        fun getAvailableBadges(
            @Query("categoryId") category: BadgeCategory?
        ): Deferred<List<DetailedBadgeDTO>>

        @GET(mGetEarnedBadges)
        fun getEarnedBadges(
            @Query("categoryId") category: BadgeCategory?
        ): Deferred<List<DetailedBadgeDTO>>

        @GET(mGetBadgesForActivity)
        fun getBadgesForActivity(
            @Path("displayName") displayName: String,
            @Path("activityId") activityId: Long
        ): Deferred<List<DetailedBadgeDTO>>

        @GET(mGetRepeatable)
        fun getDetail(
            @Path("displayName") displayName: String,
            @Path("badgeId") badgeId: Int
        ): Deferred<List<RepeatableBadgeDTO>>

        /**
         * This overload takes only the badge id and returns one DetailedBadgeDTO, not a list.
         */
        @GET(mGetBadgeDetail)
        fun getDetail(@Path("badgeId") badgeId: Int): Deferred<DetailedBadgeDTO>
    }
}
