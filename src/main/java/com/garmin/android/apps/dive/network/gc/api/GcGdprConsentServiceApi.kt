/*
 * Wraps the consent endpoints of a remote service behind suspend functions. Each function builds a
 * Retrofit proxy of the nested Api interface, starts one request, and returns the pending Deferred
 * without awaiting it. Only the consent text request goes through getItService; feature lookup,
 * grant, revoke and feature opt-in/opt-out go through getService. Each wrapper passes its own
 * endpoint path constant to the builder. Both builders read the caller's Job, so every call must
 * come from a coroutine whose context holds one. Callers await the returned Deferred to get the
 * DTO or the request's failure.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.RetrofitServiceFactory.ContentType
import com.garmin.android.apps.dive.network.gc.dto.ConsentChangeRequestDto
import com.garmin.consent.networking.dtos.GDPRConsentContentDto
import com.garmin.consent.networking.dtos.GDPRConsentFeatureDto
import com.garmin.consent.networking.dtos.GDPRConsentStateDto
import h.f.a.a.BooleanTextUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import kotlin.coroutines.coroutineContext

class GcGdprConsentServiceApi private constructor() {
    interface Api {

        /**
         * Both locale and fallbackLocale map to the same query name, so Retrofit sends two locale
         * parameters in that order, e.g. locale=de-DE&locale=en-US. The fixed client id header
         * goes with every call.
         */
        @GET(mGetConsentContent)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        @Headers("X-garmin-client-id: DIVE_MOBILE_ANDROID")
        fun getConsentContent(
            @Query("consentTypeId") consentTypeId: String,
            @Query("locale") locale: String,
            @Query("locale") fallbackLocale: String
        ): Deferred<List<GDPRConsentContentDto>>

        @GET(mGetConsentFeature)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        fun getConsentFeature(
            @Path("feature") feature: String
        ): Deferred<GDPRConsentFeatureDto>

        @POST(mGrantConsent)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        fun grantConsent(
            @Body dto: ConsentChangeRequestDto
        ): Deferred<GDPRConsentStateDto>

        /**
         * The wrapper below always passes consentTypeId explicitly, so the default taken from dto
         * is never used through it. clientIndicator fills its path segment as true or false, and
         * the token travels as a request header.
         */
        @POST(mRevokeConsent)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        fun revokeConsent(
            @Body dto: ConsentChangeRequestDto,
            @Header("passwordChallengeToken") passwordChallengeToken: String,
            @Path("consentTypeId") consentTypeId: String = dto.consentTypeId,
            @Path("clientIndicator") clientIndicator: Boolean
        ): Deferred<GDPRConsentStateDto>

        /**
         * Both path segments are plain strings here; the companion wrapper maps the Boolean choice
         * to them.
         */
        @POST(mSetConsentFeature)
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        fun setConsentFeature(
            @Path("enabled") enabled: String,
            @Path("featureTypeId") featureTypeId: String
        ): Deferred<Unit>
    }

    companion object {
        private const val mGetConsentContent = "consentTextServices/consentText"
        private const val mGetConsentFeature = "gdprconsent-service/feature/{feature}"
        private const val mGrantConsent = "gdprconsent-service/consent/grant"
        private const val mRevokeConsent =
            "gdprconsent-service/consent/revoke/{consentTypeId}/{clientIndicator}"
        private const val mSetConsentFeature = "gdprconsent-service/feature/{enabled}/{featureTypeId}"

        /**
         * Unlike getService, this builder calls the factory's getItService with an extra true
         * argument. The !! throws NullPointerException when the calling coroutine context has no
         * Job.
         */
        private suspend fun getItService(baseUrl: String): Api {
            return RetrofitServiceFactory.getItService(
                Api::class.java,
                ContentType.JSON,
                BooleanTextUtil.getJsonParser(),
                coroutineContext[Job]!!,
                baseUrl,
                true
            )
        }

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
         * This is the only wrapper here that builds its proxy with getItService; the returned
         * Deferred yields a list of content entries.
         */
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun getConsentContent(
            consentTypeId: String,
            locale: String,
            fallbackLocale: String
        ): Deferred<List<GDPRConsentContentDto>> {
            return getItService(mGetConsentContent).getConsentContent(
                consentTypeId = consentTypeId,
                locale = locale,
                fallbackLocale = fallbackLocale
            )
        }

        /**
         * Fetches the consent feature state for the given feature
         */
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun getConsentFeature(feature: String): Deferred<GDPRConsentFeatureDto> {
            return getService(mGetConsentFeature).getConsentFeature(feature = feature)
        }

        /**
         * Grant consent to the user
         */
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun grantConsent(
            dto: ConsentChangeRequestDto
        ): Deferred<GDPRConsentStateDto> {
            return getService(mGrantConsent).grantConsent(dto = dto)
        }

        /**
         * Revoke consent to the user
         */
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun revokeConsent(
            dto: ConsentChangeRequestDto,
            passwordChallengeToken: String,
            consentTypeId: String,
            clientIndicator: Boolean
        ): Deferred<GDPRConsentStateDto> {
            // Every argument is named, so the caller's consentTypeId replaces the interface
            // default and may differ from dto.consentTypeId.
            return getService(mRevokeConsent).revokeConsent(
                dto = dto,
                passwordChallengeToken = passwordChallengeToken,
                consentTypeId = consentTypeId,
                clientIndicator = clientIndicator
            )
        }


        /**
         * accept or decline privacy policy features
         */
        @Suppress("KDocMissingDocumentation", "FunctionNaming")
        suspend fun setConsentFeature(
            enabled: Boolean,
            featureTypeId: String
        ): Deferred<Unit> {
            // true becomes optin and false becomes optout, so enabling feature X posts to
            // gdprconsent-service/feature/optin/X.
            return getService(mSetConsentFeature).setConsentFeature(
                enabled = if (enabled) "optin" else "optout",
                featureTypeId = featureTypeId
            )
        }
    }
}
