package app.onboarding

import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.withLock

/**
 * Returns the cached items of the given types; unless they were requested today (and the update is not forced)
 * they are loaded from the server first.
 */
class GetOrFetchCoroutine(
    private val ownerRepository: OnboardingRepository,
    private val force: Boolean,
    private val types: List<OnboardingItemType>,
    private val networkDelegate: NorveFenNetworkDelegate) {

    suspend operator fun invoke(): StateFlow<List<OnboardingItem>> {
        // The lock is held across the network call, so concurrent callers wait and then find fresh
        // data instead of fetching again. Mutex is not reentrant, so calling a locking repository
        // method inside would deadlock.
        ownerRepository.lock.withLock {
            // the first check is whether the cached data is still fresh
            if (!force && ownerRepository.isFresh(types)) {
                // if we already have a fresh data we do not fetch it once again
                return ownerRepository.asyncLoad(types)
            }

            // otherwise the types are loaded from the back-end before the cached flow is returned
            coroutineScope { SyncTypesCoroutine(networkDelegate, ownerRepository, types)() }
            // A failed sync reaches here when every requested type already had cached data, so the
            // older cached items are returned.
            return ownerRepository.asyncLoad(types)
        }
    }
}
