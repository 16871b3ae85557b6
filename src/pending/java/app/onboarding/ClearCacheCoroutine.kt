package app.onboarding

import kotlinx.coroutines.sync.withLock

suspend fun clearCache() {
    // Entries stay cached; only their requestTime is reset under itemsMutex.
    itemsMutex.withLock {
        cachedItems.keys.forEach {
            cachedItems[it]?.requestTime = null
        }
    }
    val currentHandles = handlesMutex.withLock { handles.values }
    // clearRequestTimes runs after handlesMutex is released, never while holding it.
    for (handle in currentHandles) {
        handle.clearRequestTimes()
    }
}
