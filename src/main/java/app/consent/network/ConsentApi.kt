/*
 * Retrofit service for consent and device-sync endpoints: opting features in or out, reading
 * consent by feature or by type, granting and revoking consents, and reading or writing the
 * account's device-sync preference. Every method but updateDeviceSync suspends and returns a
 * Response, so callers check the status and read the body themselves. Paths are relative, so the
 * base URL comes from the Retrofit instance that builds this interface.
 */
package app.consent.network

import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import com.garmin.android.consent.data.api.model.ConsentDTO
import consent.ConsentRevokeDeleteBody
import consent.ConsentUpdateBody
import consent.ConsentUpdateResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.*

interface ConsentApi {
    @POST("gdprconsent-service/feature/optin/{consentFeature}")
    suspend fun optInFeature(@Path("consentFeature") consentFeature: String): Response<ConsentDTO>

    @POST("gdprconsent-service/feature/optout/{consentFeature}")
    suspend fun optOutFeature(@Path("consentFeature") consentFeature: String): Response<ConsentDTO>

    @GET("gdprconsent-service/feature/{consentFeature}")
    suspend fun getConsentByFeature(@Path("consentFeature") consentFeature: String): Response<ConsentDTO>

    @GET("gdprconsent-service/feature/consent/{consentTypeId}")
    suspend fun getConsentByType(@Path("consentTypeId") consentTypeId: String): Response<ConsentDTO>

    @POST("gdprconsent-service/consent/grant")
    suspend fun grantConsent(@Body requestBody: ConsentUpdateBody): Response<Unit>

    @POST("gdprconsent-service/consent/revoke")
    suspend fun revokeConsent(@Body requestBody: ConsentUpdateBody): Response<Unit>
    
    // The Boolean clientIndicator is written into the path as its text, so a call with true ends
    // the path in /true.
    @POST("gdprconsent-service/consent/revoke/{consentTypeId}/{clientIndicator}")
    suspend fun revokeConsentForClient(
        @Path("consentTypeId") consentTypeId: String,
        @Path("clientIndicator") clientIndicator: Boolean,
        @Body requestBody: ConsentRevokeDeleteBody
    ): Response<ConsentUpdateResponse>

    // Same path and body as revokeConsentForClient; it only adds the passwordChallengeToken
    // header, which LoggingInterceptor2 keeps out of its logs.
    @POST("gdprconsent-service/consent/revoke/{consentTypeId}/{clientIndicator}")
    suspend fun revokeConsentWithPassword(
        @retrofit2.http.Header("passwordChallengeToken") passwordChallengeToken: String,
        @Path("consentTypeId") consentTypeId: String,
        @Path("clientIndicator") clientIndicator: Boolean,
        @Body requestBody: ConsentRevokeDeleteBody
    ): Response<ConsentUpdateResponse>
    
    @GET("userpreference-service/account.deviceSync")
    suspend fun getDeviceSync(): Response<AccountDeviceSyncDTO>

    // This call does not suspend and returns a Call, so the caller chooses whether to execute or
    // enqueue it. X-actor is sent exactly as given; a null one leaves the header out.
    @PUT("userpreference-service/account.deviceSync")
    fun updateDeviceSync(@Body accountDeviceSyncDTO: AccountDeviceSyncDTO, @retrofit2.http.Header("X-actor") xActor: String?): Call<AccountDeviceSyncDTO>
}
