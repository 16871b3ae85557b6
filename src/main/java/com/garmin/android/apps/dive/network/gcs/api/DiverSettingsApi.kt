/*
 * Talks to the diving player endpoints over Retrofit and keeps the cached player profile in the
 * Apollo store in step with local changes. Each public companion function builds a new Api client
 * through getService, passing its path constant and the request and response serializers for that
 * call. It then calls the matching Api method and returns its Deferred without awaiting it.
 * updatePlayerProfileCache makes no network call: it reads the cached profile query result for the
 * signed-in account, merges in the given values and writes the result back.
 */
package com.garmin.android.apps.dive.network.gcs.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacySettings
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import app.dive.helpers.PlayerProfileFragment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import app.preferences.PreferencesUtil
import app.adapters.PlayerProfile3 as PlayerProfile
import app.adapters.PlayerProfileData3 as PlayerProfileData
import app.adapters.PlayerProfileFragments
import app.adapters.PlayerProfileQuery
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import app.dive.util3.SsoUtil
import kotlin.coroutines.coroutineContext

/**
 * The private constructor blocks outside construction, so callers use the companion functions.
 */
class DiverSettingsApi private constructor() {

    companion object {
        private const val mPostPlayerProfile = "diving/v1/player"
        private const val mPrivacySettings = "diving/v1/player/privacy"
        private const val mDismissDevice = "diving/v1/player/device/dismissal"

        /**
         * Locally updates the cached player profile based on a set of values provided.
         * Anything not set will be taken from the cached profile.
         */
        fun updatePlayerProfileCache(name: String? = null,
                                     profile: DivePlayerProfile? = null,
                                     profileImage: UploadedMedias? = null) {

            // The query is built from the current account id, so the read and the write below both
            // target that account's query result.
            val playerProfileQuery = PlayerProfileQuery(SsoUtil.getAccountId())

            val apolloStore = ApolloService.apolloStore
            // data may be null; then every copied field below becomes null, the typename becomes
            // "PlayerProfile" and hasDiveReadiness becomes false.
            val data: PlayerProfileData? = apolloStore.read(playerProfileQuery).execute()
            // use the new values if given, else the cached [PlayerProfile] and then
            // [PlayerProfileFragment] values
            val fragment = data?.playerProfile?.fragments?.playerProfileFragment
            // Arguments are positional and must follow the constructor's order. Because each given
            // value falls back with ?:, passing null keeps the cached value and can never clear
            // it. For example, passing only profileImage replaces all three image URLs but keeps
            // the cached name, location and tags.
            val newFragment = PlayerProfileFragment(
                    fragment?.typename ?: "PlayerProfile",
                    fragment?.activityCount,
                    fragment?.apneaStats,
                    fragment?.medias,
                    fragment?.playerProfileId,
                    profileImage?.smallImageUrl ?: fragment?.profileImgSmall,
                    profileImage?.mediumImageUrl ?: fragment?.profileImgMedium,
                    profileImage?.largeImageUrl ?: fragment?.profileImgLarge,
                    name ?: fragment?.profileName,
                    fragment?.hasDiveReadiness ?: false,
                    fragment?.stats,
                    profile?.favoriteLocation ?: fragment?.favoriteLocation,
                    profile?.tags ?: fragment?.tags,
                    fragment?.profileVisibility
            )

            val playerProfile = PlayerProfile(data?.playerProfile?.typename
                    ?: "PlayerProfile",
                    PlayerProfileFragments(newFragment))
            val newData = PlayerProfileData(playerProfile)

            // Overwrites the cached query result with the merged data.
            apolloStore.write(playerProfileQuery, newData).execute()
        }

        /**
         * Returns Retrofit's Deferred, so the caller must await it to get the outcome.
         */
        suspend fun postPlayerProfile(profile: DivePlayerProfile) = getService(
                mPostPlayerProfile,
                DivePlayerProfile.serializer(),
                Unit.serializer()
        ).postPlayerProfile(profile)

        /**
         * The Unit serializer fills the unused request slot because this GET sends no body. The
         * nullable response serializer lets the result be null.
         */
        suspend fun getPrivacySettings() = getService(
                mPrivacySettings,
                Unit.serializer(),
                PrivacySettings.serializer().nullable
        ).getPrivacySettings()

        suspend fun postPrivacySettings(settings: PrivacySettings) = getService(
                mPrivacySettings,
                PrivacySettings.serializer(),
                Unit.serializer()
        ).postPrivacySettings(settings)

        /**
         * Must be called from a coroutine whose context holds a Job, otherwise it throws
         * IllegalStateException. The returned client is tied to that Job.
         */
        private suspend fun <Request, Response> getService(urlPath: String,
                                                           requestSerializer: KSerializer<Request>,
                                                           responseSerializer: KSerializer<Response>): Api {
            val environment = SsoUtil.getEnvironment()
            // a custom server set in the preferences takes precedence over the environment's host
            val serverUrl = PreferencesUtil.getString("custom_server_url", true)
                    ?: when (environment.ordinal) {
                        0 -> "service.example"
                        1 -> "service-cn.example"
                        7 -> "service-gold.example"
                        else -> "service-test.example"
                    }

            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(
                    baseUrl = serverUrl,
                    urlPath = urlPath,
                    authType = HTTPClientManager.AuthType.Oauth2)

            return RetrofitServiceFactory.getService(
                    httpClientBuilder = httpClientBuilder,
                    classType = Api::class.java,
                    baseUrl = serverUrl,
                    contentType = RetrofitServiceFactory.ContentType.JSON,
                    requestSerializer = requestSerializer,
                    responseSerializer = responseSerializer,
                    job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job."),
                    interceptors = emptyList())
        }

        /**
         * The endpoint takes a list, so the single device is wrapped with listOf. The request
         * serializer is therefore a ListSerializer.
         */
        suspend fun dismissDevice(device: DiveDeviceInfo) = getService(
                mDismissDevice,
                ListSerializer(DiveDeviceInfo.serializer()),
                Unit.serializer()
        ).dismissDevice(listOf(device))
    }

    /**
     * The paths in these annotations repeat the companion constants, so a path change has to be
     * made in both places.
     */
    interface Api {

        @GET("diving/v1/player/privacy")
        fun getPrivacySettings(): Deferred<PrivacySettings?>

        @POST("diving/v1/player")
        fun postPlayerProfile(@Body profile: DivePlayerProfile): Deferred<Unit>

        @POST("diving/v1/player/privacy")
        fun postPrivacySettings(@Body settings: PrivacySettings): Deferred<Unit>

        @PUT("diving/v1/player/device/dismissal")
        fun dismissDevice(@Body devices: List<DiveDeviceInfo>): Deferred<Unit>
    }
}
