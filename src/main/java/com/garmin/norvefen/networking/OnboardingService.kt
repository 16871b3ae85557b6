/*
 * Retrofit declarations of the onboarding endpoints; each returns a Deferred of the parsed
 * response body instead of a Call.
 */
package com.garmin.norvefen.networking

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.coroutines.Deferred
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemList

internal interface OnboardingService {
    /**
     * The device id fills the path, and the supported item keys go as the request body.
     */
    @POST("onboarding-service/onboarding/items/device/{deviceId}")
    fun fetchDeviceItems(
        @Path("deviceId") deviceId: Long,
        @Body supportedItems: List<String>?
    ): Deferred<OnboardingItemList>

    /**
     * Each key becomes its own itemKey query parameter, so three keys give three repeated itemKey
     * values, and a null list adds none.
     */
    @POST("onboarding-service/onboarding/items/prompt/{promptTimeGmt}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun fetchPromptItems(
        @Path("promptTimeGmt") promptTimeGmt: String,
        @Query("deviceId") deviceId: Long,
        @Query("itemKey") itemKeys: List<String>?
    ): Deferred<OnboardingItemList>

    /**
     * Sends the whole item as the body and returns the OnboardingItem parsed from the response.
     */
    @PUT("onboarding-service/onboarding/item")
    fun updateItem(@Body item: OnboardingItem): Deferred<OnboardingItem>
}
