/*
 * Clears request times on all cached entries, then on all handles.
 */
package app.onboarding

import kotlinx.coroutines.sync.withLock

suspend fun clearCache() {
    OnboardingManager.itemsMutex.withLock {
        OnboardingManager.cachedItems.keys.forEach {
            OnboardingManager.cachedItems[it]?.requestTime = null
        }
    }
    // Snapshot the handles so clearRequestTimes runs outside handlesMutex.
    val currentHandles = OnboardingManager.handlesMutex.withLock { OnboardingManager.handles.values.toList() }
    for (handle in currentHandles) {
        handle.clearRequestTimes()
    }
}
