/*
 * Applies a user's choice on an onboarding reminder item for the device id held by the fragment,
 * then records that choice as an analytics event. run reads the id and calls OnboardingManager. It
 * then maps the choice to an analytics action and the item type to an event name, and tracks the
 * event only when a name exists. Any Exception along the way is logged rather than rethrown.
 */
package app.reminder

import app.dive.util3.AppLogger
import app.onboarding.OnboardingAction
import app.onboarding.OnboardingManager
import com.garmin.android.apps.dive.ui.home.cards.ReminderCardFragment
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature
import com.garmin.android.apps.dive.util.analytics.NorveFenAnalytics
import com.garmin.norvefen.models.OnboardingItemType

class OnboardingItemUpdateCoroutine(
    private val fragment: ReminderCardFragment,
    private val type: OnboardingItemType,
    private val choice: OnboardingAction
) {
    suspend fun run() {
        try {
            // lazyHolder.value must be a Number. If the cast fails, control jumps to the catch,
            // and both the update and the tracking are skipped.
            val garminDeviceId = (fragment.lazyHolder.value as Number).toLong()
            OnboardingManager.applyItemAction(garminDeviceId, type, choice)
            // DONT_SHOW maps to Rejected, REMIND_ME_LATER to WeekLater, and DISMISS to DayLater.
            // There is no else branch, so every choice must be mapped here.
            val action = when(choice){
                OnboardingAction.DONT_SHOW -> NorveFenAnalytics.Action.Rejected
                OnboardingAction.REMIND_ME_LATER -> NorveFenAnalytics.Action.WeekLater
                OnboardingAction.DISMISS -> NorveFenAnalytics.Action.DayLater
            }
            // Only these four item types have an event name. Any other type gives null, so no
            // event is sent, although the manager update above has already been applied.
            val actionName: String? = when(type) {
                OnboardingItemType.DiveGear -> com.bumptech.glide.onboardingActionEventName(OnboardingFeature.DiveGear)
                OnboardingItemType.Wifi -> com.bumptech.glide.onboardingActionEventName(OnboardingFeature.Wifi)
                OnboardingItemType.CiqApps -> com.bumptech.glide.onboardingActionEventName(OnboardingFeature.InstallCIQ)
                OnboardingItemType.GCM -> com.bumptech.glide.onboardingActionEventName(OnboardingFeature.InstallGCM)
                else -> null
            }
            if (actionName != null) {
                com.bumptech.glide.trackOnboardingAction(action, actionName)
            }
        } catch (e: Exception){
            AppLogger.error2("ReminderCardView", "Failed to update onboarding item", e)
        }
    }
}
