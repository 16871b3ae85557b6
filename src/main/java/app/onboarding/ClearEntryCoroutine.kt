package app.onboarding

import kotlinx.coroutines.sync.withLock

suspend fun OnboardingRepository2.clearEntry(pageId: Long) {
        // Only the cached items are dropped; the handle and its scope stay alive.
        itemsMutex.withLock {
            cachedItems[pageId] = null
        }
    }
