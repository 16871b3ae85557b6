/*
 * Wraps the onboarding service endpoints. Each companion function gets a fresh Api instance from
 * the provider, registered with the timestamp adapter. It converts Joda times and item types into
 * request strings and returns the Deferred result without awaiting it, so callers must await it
 * themselves to get the items.
 */
package com.garmin.norvefen.networking

import com.garmin.norvefen.adapters.GCTimestampAdapter
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemList
import com.garmin.norvefen.models.OnboardingItemType

import kotlinx.coroutines.Deferred

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.garmin.norvefen.networking.OnboardingApiProvider

class NorveFenApi {
    interface Api {
        /**
         * Item keys are sent as repeated itemKey query parameters, and a null list leaves the
         * parameter out.
         */
        @POST("onboarding-service/onboarding/items/prompt/{promptTimeGmt}")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        fun getPromptItems(
            @Path(value = "promptTimeGmt") promptTimeGmt: String,
            @Query(value = "deviceId") deviceId: Long,
            @Query(value = "itemKey") itemKeys: List<String>?
        ): Deferred<OnboardingItemList>

        /**
         * Here the keys go in the JSON request body rather than in the query.
         */
        @POST("onboarding-service/onboarding/items/device/{deviceId}")
        fun getPromptItemsForDevice(
            @Path(value = "deviceId") deviceId: Long,
            @Body itemKeys: List<String>?
        ): Deferred<OnboardingItemList>

        @PUT("onboarding-service/onboarding/item")
        fun updateItem(@Body onboardingItem: OnboardingItem): Deferred<OnboardingItem>

        @POST("onboarding-service/onboarding/items")
        fun updateItems(@Body onboardingItems: List<OnboardingItem>): Deferred<List<OnboardingItem>>
    }

    companion object {
        suspend fun getPromptItems(
            authenticationService: OnboardingApiProvider,
            dateTime: DateTime,
            deviceId: Long,
            itemKeys: List<OnboardingItemType>?
        ): Deferred<OnboardingItemList> {
            val api = createApi(
                "onboarding-service/onboarding/items/prompt/{promptTimeGmt}",
                authenticationService
            )

            // Moves the time to the last millisecond of its own day, so 08:15 becomes 23:59:59.999
            // of the same day; the zone of dateTime is kept.
            val startOfDay = dateTime.millisOfDay().withMaximumValue()
            // The printed form carries no zone offset, so the path holds the wall time of dateTime
            // in its own zone.
            var promptTimeGmt = ISODateTimeFormat.dateHourMinuteSecondMillis().print(startOfDay)
            var jsonItemKeys = itemKeys?.map { it.getJSONKey() }

            return api.getPromptItems(promptTimeGmt, deviceId, jsonItemKeys)
        }

        suspend fun getPromptItemsForDevice(
            authenticationService: OnboardingApiProvider,
            deviceId: Long,
            itemKeys: List<OnboardingItemType>?
        ): Deferred<OnboardingItemList> {
            val api = createApi(
                "onboarding-service/onboarding/items/device/{deviceId}",
                authenticationService
            )

            // Item types are mapped to their JSON keys before being sent as the body.
            return api.getPromptItemsForDevice(deviceId, itemKeys?.map { it.getJSONKey() })
        }

        suspend fun updateItem(
            authenticationService: OnboardingApiProvider,
            onboardingItem: OnboardingItem
        ): Deferred<OnboardingItem> {
            val api = createApi("onboarding-service/onboarding/item", authenticationService)
            return api.updateItem(onboardingItem)
        }

        /**
         * The url argument is only handed on to the provider; the request paths themselves come
         * from the Api annotations.
         */
        suspend fun createApi(
            url: String, authenticationService: OnboardingApiProvider): Api {
            return authenticationService.getOnboardingApiService(
                url,
                listOf(GCTimestampAdapter()), Api::class.java
            )
        }
    }
}
