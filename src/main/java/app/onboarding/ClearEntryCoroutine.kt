/*
 * Sets a page's cached entry to null under itemsMutex, keeping its key.
 */
package app.onboarding

import kotlinx.coroutines.sync.withLock

suspend fun OnboardingManager.clearEntry(pageId: Long) {
        itemsMutex.withLock {
            cachedItems[pageId] = null
        }
    }
