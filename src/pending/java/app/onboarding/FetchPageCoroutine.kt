/*
 * Runs consentAction on the IO dispatcher with the page's handle, wraps the result with the wanted
 * item types and the current time as ReminderData, caches it under pageId and returns its due
 * items.
 */
package app.onboarding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType

// Falls back to the previously cached data when the fetch fails.
suspend fun OnboardingManager.fetchPage(pageId: Long, actions: List<OnboardingAction>, items: Set<OnboardingItemType>, current: ReminderData?): List<OnboardingItem> {
        try {
            val handle = getOrCreateHandle(pageId)
            val data = ReminderData(withContext(Dispatchers.IO) {
                consentAction(mDelegate, handle, actions)
            }, items, DateTime.now())
            cachedItems[pageId] = data
            return data.dueItems
        } catch (e: Exception) {
            // With no earlier data to fall back on, the failure propagates to the caller.
            if (current == null) {
                throw e
            } else {
                return current.dueItems
            }
        }
    }
