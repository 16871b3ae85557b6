/*
 * Wraps three onboarding calls: prompt items for a time and a device, items for a device, and an
 * item upload. Each method first asks the given provider for an OnboardingService bound to one
 * endpoint path, with request and response serializers. It then calls the matching service method
 * and returns that Deferred without awaiting it. Item types are turned into their JSON keys before
 * sending, and a null list stays null.
 */
package com.garmin.norvefen.networking

import kotlinx.coroutines.Deferred
import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemList
import com.garmin.norvefen.models.OnboardingItemType
import formatting.GcDateTimeFormatter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.joda.time.DateTime

internal class OnboardingRepository {
    /**
     * As an example of the time handling, a promptTime of 14:05 is sent as 23:59:59.999 of the
     * same day in promptTime's own zone, formatted by GcDateTimeFormatter.
     */
    suspend fun loadPromptItems(
        apiProvider: NorveFenNetworkDelegate,
        promptTime: DateTime,
        deviceId: Long,
        items: List<OnboardingItemType>?
    ): Deferred<OnboardingItemList> {
        // fetchPromptItems has no body, so Unit's serializer stands as the request serializer.
        val service = apiProvider.getOnboardingApiService(
            "onboarding-service/onboarding/items/prompt/{promptTimeGmt}",
            Unit.serializer(),
            OnboardingItemList.serializer(),
            OnboardingService::class.java
        )
        // Prompt time is sent as the last millisecond of its day
        val promptTimeString = GcDateTimeFormatter.format(promptTime.millisOfDay().withMaximumValue())
        // A null items list gives null keys, so Retrofit adds no itemKey parameters; an empty list
        // gives an empty key list.
        val keys = items?.map { it.getJSONKey() }
        return service.fetchPromptItems(promptTimeString, deviceId, keys)
    }

    suspend fun loadDeviceItems(
        apiProvider: OnboardingApiProvider,
        deviceId: Long,
        supportedItems: List<OnboardingItemType>?
    ): Deferred<OnboardingItemList> {
        // The request serializer matches fetchDeviceItems's body, which is a nullable list of
        // strings.
        val serializer = ListSerializer(String.serializer()).nullable
        val service = apiProvider.getOnboardingApiService(
            "onboarding-service/onboarding/items/device/{deviceId}",
            serializer,
            OnboardingItemList.serializer(),
            OnboardingService::class.java
        )
        val keys = supportedItems?.map { it.getJSONKey() }
        return service.fetchDeviceItems(deviceId, keys)
    }

    suspend fun uploadItem(
        apiProvider: OnboardingApiProvider,
        item: OnboardingItem
    ): Deferred<OnboardingItem> {
        val service = apiProvider.getOnboardingApiService(
            "onboarding-service/onboarding/item",
            OnboardingItem.serializer(),
            OnboardingItem.serializer(),
            OnboardingService::class.java
        )
        // One serializer serves both directions, because the PUT sends an OnboardingItem and
        // expects one back.
        return service.updateItem(item)
    }
}
