/*
 * Runs OnboardingItemUpdateCoroutine for one item choice inside a coroutineScope, so run returns
 * only after the update and tracking finish; the inner run already logs its own exceptions.
 */
package app.reminder

import kotlinx.coroutines.coroutineScope
import app.onboarding.OnboardingAction
import com.garmin.android.apps.dive.ui.home.cards.ReminderCardFragment
import com.garmin.norvefen.models.OnboardingItemType

class OnboardingItemUpdateDispatcher(
    private val fragment: ReminderCardFragment,
    private val type: OnboardingItemType,
    private val choice: OnboardingAction,
) {

    suspend fun run() {
        coroutineScope {
            val staticDispatcher = OnboardingItemUpdateCoroutine(fragment, type, choice)
            staticDispatcher.run()
        }
    }
}
