/*
 * Drops a page by nulling its cache slot, then removing its handle and cancelling that handle's
 * scope.
 */
package app.onboarding

import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.withLock

suspend fun OnboardingManager.removeEntry(pageId: Long) {
        itemsMutex.withLock {
            cachedItems[pageId] = null
        }
        handlesMutex.withLock {
            handles.remove(pageId)?.let { it.scope.cancel() }
        }
    }
