package app.onboarding

import kotlinx.coroutines.sync.withLock

suspend fun clearCache() {
    // Entries stay cached; only their requestTime is reset under itemsMutex.
    OnboardingRepository2.itemsMutex.withLock {
        OnboardingRepository2.cachedItems.keys.forEach {
            OnboardingRepository2.cachedItems[it]?.requestTime = null
        }
    }
    val currentHandles = OnboardingRepository2.handlesMutex.withLock { OnboardingRepository2.handles.values.toList() }
    // clearRequestTimes runs after handlesMutex is released, never while holding it.
    for (handle in currentHandles) {
        handle.clearRequestTimes()
    }
}
