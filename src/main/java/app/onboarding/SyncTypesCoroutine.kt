/*
 * Loads device items for the given types and writes one cache entry per type into the repository,
 * each stamped with the current time, so that isFresh treats them as fresh today. If the request
 * fails, the old cache is kept as it was.
 */
package app.onboarding

import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.norvefen.networking.ApiServiceHolder
import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import org.joda.time.DateTime

class SyncTypesCoroutine(
    private val client: NorveFenNetworkDelegate,
    private val repository: OnboardingRepository,
    private val types: List<OnboardingItemType>) {

    suspend operator fun invoke() {
        try {
            val onboardingTypes = ApiServiceHolder.apiService.loadDeviceItems(client, repository.userId, types).await()

            val result = repository.cache.value.toMutableMap()
            types.forEach { type ->
                val typedData = onboardingTypes.onboardingItemDTOList
                        .firstOrNull { it.onboardingItemTypeKey == type }
                // A type absent from the response still gets an entry, with a null item. If the
                // response has several items of one type, the first one wins.
                result[type] = OnboardingData(typedData, DateTime.now())
            }

            // The map is published in one assignment, so collectors see every type change at once.
            repository.cache.value = result
        } catch (exception: Exception) {
            // the error is only rethrown when a requested type has no cached data at all
            types.forEach { type ->
                repository.cache.value[type]
                        ?: throw exception
            }
        }
    }
}
