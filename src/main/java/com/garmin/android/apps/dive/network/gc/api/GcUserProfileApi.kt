/*
 * Wraps the user-profile and social-profile REST endpoints of the Connect API host behind suspend
 * functions in a companion object. Each call first builds a fresh Retrofit service through
 * getService, which takes the host from the SSO service configuration, signs with OAuth1 and
 * attaches the caller's coroutine Job, then invokes the matching Api method. Most getters return
 * the Deferred for the caller to await, while the social-profile, primary-device and badge calls
 * await internally. The social profile is read as raw JSON and kept beside its decoded DTO, so a
 * later put can write back every field the DTO does not model.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.PrimaryTrainingDeviceDTO
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileDto
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse
import com.garmin.android.apps.dive.network.gc.dto.UserEmailDto
import com.garmin.android.apps.dive.network.gc.dto.UserInfoPrivacyDto
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import app.flow.Providers
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import app.dive.util3.SsoUtil

/**
 * The private constructor blocks instances, so everything is reached through the companion.
 */
class GcUserProfileApi private constructor() {

    /**
     * Retrofit endpoint declarations whose paths are the companion constants; each returns a
     * Deferred that the caller awaits to get the result or the failure.
     */
    interface Api {
        @GET(mMaxDiveNumber)
        fun getMaxDiveNumber(): Deferred<Int>

        /**
         * The GET returns the untyped body so the exact JSON text can be kept, while the PUT on
         * the same path sends a JsonObject.
         */
        @GET(mSocialProfile)
        fun getSocialProfile(): Deferred<ResponseBody>

        @GET(mUserEmail)
        fun getUserEmail(): Deferred<UserEmailDto>

        /**
         * The {displayName} placeholder in the path is filled from the displayName argument, as in
         * the two PUTs below that take it.
         */
        @GET(mUserInfoPrivacy)
        fun getUserInfoPrivacy(@Path("displayName") displayName: String): Deferred<UserInfoPrivacyDto>

        @GET(mUserProfileLocation)
        fun getUserProfileLocation(): Deferred<UserLocationDto>

        @GET(mUserSettings)
        fun getUserSettings(): Deferred<UserSettingsDto>

        @PUT(mPutBadgePrivacy)
        fun putBadgePrivacy(
            @Body badgePrivacy: BadgePrivacyRequest,
            @Path("displayName") displayName: String
        ): Deferred<Unit>

        @PUT(mSocialProfile)
        fun putSocialProfile(@Body socialProfile: JsonObject): Deferred<Unit>

        @PUT(mSetPrimaryTrainingDevice)
        fun setPrimaryTrainingDeviceAsync(@Body primaryTrainingDevice: PrimaryTrainingDeviceDTO): Deferred<Unit>

        @PUT(mUserInfoPrivacy)
        fun setUserInfoPrivacy(
            @Path("displayName") displayName: String,
            @Body info: UserInfoPrivacyDto
        ): Deferred<Unit>

        @PUT(mUserSettings)
        fun setUserSettings(@Body userSettings: UserSettingsDto): Deferred<Unit>
    }

    companion object {
        /**
         * Each path serves both as a Retrofit annotation value and as the urlPath handed to the
         * HTTP client builder in getService.
         */
        private const val mMaxDiveNumber = "userprofile-service/userprofile/currentMaxDiveNumber"
        private const val mUserEmail = "/userprofile-service/userprofile/email"
        private const val mUserProfileLocation = "/userprofile-service/userprofile/location"
        private const val mUserSettings = "userprofile-service/userprofile/user-settings"
        private const val mSetPrimaryTrainingDevice = "userprofile-service/userprofile/user-settings/primary-training-device"
        private const val mSocialProfile = "userprofile-service/socialProfile/v2"
        private const val mUserInfoPrivacy = "userprofile-service/socialProfile/userInfoPrivacies/{displayName}"
        private const val mPutBadgePrivacy = "userprofile-service/socialProfile/privacy/badge/{displayName}"

        // Builds an OAuth1 JSON service bound to the calling coroutine's job
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val host = SsoUtil.getServiceConfig().connectApiHost
            val builder = HTTPClientManager.createHttpClientBuilder(
                host, urlPath, HTTPClientManager.AuthType.Oauth1
            )
            // A context with no Job fails here with IllegalStateException, after the client
            // builder is made but before any service or request exists.
            val job = coroutineContext[Job]
                ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(
                builder,
                Api::class.java,
                host,
                RetrofitServiceFactory.ContentType.JSON,
                requestSerializer,
                responseSerializer,
                job = job
            )
        }

        /**
         * Returns the Deferred unawaited, so request or decoding errors show up only when the
         * caller awaits; the response serializer is the nullable form, which accepts a JSON null.
         */
        suspend fun getUserSettings(): Deferred<UserSettingsDto> {
            return getService(mUserSettings, Unit.serializer(), UserSettingsDto.serializer().nullable)
                .getUserSettings()
        }

        suspend fun setUserSettings(userSettings: UserSettingsDto): Deferred<Unit> {
            return getService(mUserSettings, UserSettingsDto.serializer(), Unit.serializer())
                .setUserSettings(userSettings)
        }

        /**
         * Same unawaited pattern, with a nullable Int serializer for the response.
         */
        suspend fun getMaxDiveNumber(): Deferred<Int> {
            return getService(mMaxDiveNumber, Unit.serializer(), Int.serializer().nullable)
                .getMaxDiveNumber()
        }

        /**
         * The body is read once with string(), since a ResponseBody can be consumed only once;
         * that text is decoded into SocialProfileDto with the shared Providers.json and also
         * stored verbatim in the result.
         */
        suspend fun getSocialProfile(): SocialProfileResponse {
            val body: ResponseBody = getService(mSocialProfile, Unit.serializer(), Unit.serializer())
                .getSocialProfile()
                .await()
            val originalJson = body.string()
            val dto = Providers.json.decodeFromString(SocialProfileDto.serializer(), originalJson)
            return SocialProfileResponse(dto, originalJson)
        }

        suspend fun putSocialProfile(socialProfile: SocialProfileResponse) {
            // Patch only the name fields into the originally received JSON so unknown fields are preserved
            val map = Providers.json
                .decodeFromString(JsonObject.serializer(), socialProfile.originalJson)
                .toMutableMap()
            // Keys are overwritten or added, never removed: original {"fullName":"A","bio":"x"}
            // with dto.fullName "B" and dto.nameApproved null becomes
            // {"fullName":"B","bio":"x","nameApproved":null}. If originalJson is not a JSON
            // object, the decode above throws before any request is sent.
            map["fullName"] = Providers.json
                .encodeToJsonElement(String.serializer().nullable, socialProfile.dto.fullName)
            map["nameApproved"] = Providers.json
                .encodeToJsonElement(Boolean.serializer().nullable, socialProfile.dto.nameApproved)
            // Awaited here, so an HTTP failure is thrown from putSocialProfile itself.
            getService(mSocialProfile, JsonObject.serializer(), Unit.serializer())
                .putSocialProfile(JsonObject(map))
                .await()
        }

        /**
         * Returns the unawaited Deferred; displayName is substituted into the path template.
         */
        suspend fun getUserInfoPrivacy(displayName: String): Deferred<UserInfoPrivacyDto> {
            return getService(mUserInfoPrivacy, Unit.serializer(), UserInfoPrivacyDto.serializer())
                .getUserInfoPrivacy(displayName)
        }

        /**
         * The DTO is sent as the body through its own serializer, and the unawaited Deferred
         * completes with Unit.
         */
        suspend fun setUserInfoPrivacy(
            displayName: String,
            info: UserInfoPrivacyDto
        ): Deferred<Unit> {
            return getService(mUserInfoPrivacy, UserInfoPrivacyDto.serializer(), Unit.serializer())
                .setUserInfoPrivacy(displayName, info)
        }

        /**
         * Nullable response serializer, so a JSON null body decodes instead of failing.
         */
        suspend fun getUserProfileLocation(): Deferred<UserLocationDto> {
            return getService(mUserProfileLocation, Unit.serializer(), UserLocationDto.serializer().nullable)
                .getUserProfileLocation()
        }

        /**
         * Same nullable handling as the location call, returned unawaited.
         */
        suspend fun getUserEmail(): Deferred<UserEmailDto> {
            return getService(mUserEmail, Unit.serializer(), UserEmailDto.serializer().nullable)
                .getUserEmail()
        }

        /**
         * Awaits the PUT, so callers get Unit or an exception rather than a Deferred.
         */
        suspend fun setPrimaryTrainingDevice(primaryTrainingDeviceDTO: PrimaryTrainingDeviceDTO) {
            getService(mSetPrimaryTrainingDevice, PrimaryTrainingDeviceDTO.serializer(), Unit.serializer())
                .setPrimaryTrainingDeviceAsync(primaryTrainingDeviceDTO)
                .await()
        }

        /**
         * Wraps the privacy key in a BadgePrivacyRequest, the type whose serializer is passed to
         * getService, and awaits the PUT on the displayName path.
         */
        suspend fun putBadgePrivacy(privacyTypeKey: EditPrivacyFragment.PrivacyTypeKey, displayName: String) {
            getService(mPutBadgePrivacy, BadgePrivacyRequest.serializer(), Unit.serializer())
                .putBadgePrivacy(BadgePrivacyRequest(privacyTypeKey), displayName)
                .await()
        }
    }
}
