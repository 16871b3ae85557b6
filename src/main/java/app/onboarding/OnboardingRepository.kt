package app.onboarding

import android.text.format.DateUtils
import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.norvefen.networking.ApiServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime
import java.util.LinkedHashMap

/**
 * This is a class that encapsulates all business logic related to a data trsaffered from/to the Onboarding API.
 */
class OnboardingRepository(val userId: Long) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val lock = Mutex()
    val cache = MutableStateFlow(mapOf<OnboardingItemType, OnboardingData>())

    // this is on-memory cache of the results calculated per a set of types
    private val cachedResults = LinkedHashMap<Set<OnboardingItemType>, StateFlow<List<OnboardingItem>>>()

    suspend fun clearRequestTimes() {
        lock.withLock {
            // The OnboardingData objects are changed in place and no new map is assigned, so cache
            // does not emit. The next isFresh still returns false, which forces a refetch.
            cache.value.values.forEach { type -> type.requestTime = null }
        }
    }

    /**
     * Returns false for any type with no entry, a null requestTime, or a time not today. An empty
     * list returns true.
     */
    fun isFresh(types: List<OnboardingItemType>): Boolean {
        for (type in types) {
            val data = cache.value[type] ?: return false
            // we expect non-null requestTime and that it's called today
            data.requestTime?.let {
                if (!DateUtils.isToday(it.millis)) {
                    return false
                }
            }
                ?: return false
        }
        return true
    }

    /**
     * Flows are keyed by the set of types, so [A, B] and [B, A] share the flow built for whichever
     * order came first. Entries are never removed. The map is not locked here; GetOrFetchCoroutine
     * calls this under the lock.
     */
    fun asyncLoad(types: List<OnboardingItemType>): StateFlow<List<OnboardingItem>> {
        // cache all filtered results calculated per a set of types
        return cachedResults.getOrPut(types.toSet()) {
            val result = mutableListOf<OnboardingItem>()
            val onboardingTypes = cache
            types.forEach { type ->
                cache.value[type]?.item?.let { item -> result.add(item) }
            }
            // Unconfined maps each change of cache in the thread that makes it, so the value is
            // current once the change returns.
            return@getOrPut onboardingTypes.map { onboardingTypes ->
                types.mapNotNull { type -> onboardingTypes[type]?.item }
            }.stateIn(scope + Dispatchers.Unconfined, SharingStarted.Eagerly, result)
        }
    }

    suspend fun fetchAndCache(
        networkDelegate: NorveFenNetworkDelegate, model: OnboardingItem): OnboardingItem {
        lock.withLock {
            // The upload runs under the lock so it cannot interleave with a sync. An item with a
            // null type key is returned but not cached.
            val item = ApiServiceHolder.apiService.uploadItem(networkDelegate, model).await()
            item.onboardingItemTypeKey?.let { type ->
                val data = OnboardingData(item, DateTime.now())
                cache.value = cache.value.toMutableMap().apply { put(type, data) }
            }
            return item
        }
    }

    /**
     * The items of the given types, fetched from the server first unless they are fresh and the
     * fetch is not forced (see GetOrFetchCoroutine).
     */
    suspend fun getOrFetchItems(
        force: Boolean,
        types: List<OnboardingItemType>,
        networkDelegate: NorveFenNetworkDelegate
    ): StateFlow<List<OnboardingItem>> = GetOrFetchCoroutine(this, force, types, networkDelegate)()
}
