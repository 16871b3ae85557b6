/*
 * Retrofit service for fetching consent text and for checking a password for a token; each call
 * sends the caller's X-garmin-client-id header.
 */
package app.consent.network

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import retrofit2.Response
import retrofit2.http.*

interface ConsentTextApi {
    
    // Both locale values go out as separate locale query parameters: the preferred one first, then
    // the default.
    @GET("consentTextServices/consentText")
    suspend fun getConsentText(
        @Query("consentTypeId") consentTypeId: String,
        @Query("locale") locale: String,
        @Query("locale") defaultLocale: String,
        @retrofit2.http.Header("X-garmin-client-id") clientId: String
    ): Response<List<ConsentTextDTO>>

    @POST("accountProcessServices/customerAccounts/{customerGUID}/checkPasswordForToken")
    suspend fun checkPasswordForToken(
        @Path("customerGUID") customerGUID: String,
        @Body body: String,
        @retrofit2.http.Header("X-garmin-client-id") clientId: String
    ): Response<String>
}
