package com.garmin.android.apps.dive.util.analytics

import android.os.Bundle
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature
import com.garmin.norvefen.models.OnboardingItemType
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Helper functions to track analytics while onboarding users to companion apps.
 */
object NorveFenAnalytics {

    /**
     * Only watch-app, Connect Mobile and add-gear items are logged; every other item type returns
     * without an event.
     */
    fun logOnboardingEvent(action: Action, itemType: OnboardingItemType) {
        val eventName = when (itemType) {

            // we want to track when Watch Apps were installed
            OnboardingItemType.CiqApps -> buildFeatureEventName(OnboardingFeature.InstallCIQ)

            // we want to track when Connect Mobile was installed
            OnboardingItemType.GCM -> buildFeatureEventName(OnboardingFeature.InstallGCM)

            // we want to track when they clicked "Add Gear"
            OnboardingItemType.DiveGear -> buildFeatureEventName(OnboardingFeature.DiveGear)

            // we aren't concerned about any other app install requests,
            //    so these events go unregistered
            else -> null
        }

        // A null event name returns here, so nothing is sent for unmatched item types.
        logAlertAction(action, eventName ?: return)

    }

    private fun logAlertAction(action: Action, eventName: String){
        FirebaseAnalytics.getInstance(DiveApp.getContext()).logEvent(
            eventName, Bundle().apply {
                // The values are fixed literals, so renaming an Action entry does not change what
                // is recorded.
                putString(
                    "NorveFenAlertAction",
                    when (action) {
                        Action.TookAction -> "TookAction"
                        Action.DayLater -> "DayLater"
                        Action.WeekLater -> "WeekLater"
                        Action.Rejected -> "Rejected"
                    }
                )
            }
        )
    }

    /**
     * Returns a string name to associate with analytic event.
     */
    private fun buildFeatureEventName(feature: OnboardingFeature): String {
        // InstallCIQ, for example, yields "NorveFenActionInstallciq".
        return StringBuilder("NorveFenAction").apply {

            // This when is used as a value with no else branch, so a new OnboardingFeature entry
            // will not compile until it gets a name here.
            val featureName = when(feature){
                // logOnboardingEvent never passes InitialSetup, so this name is not produced
                // through that path.
                OnboardingFeature.InitialSetup -> "Initialsetup"
                OnboardingFeature.DiveGear -> "Addgear"
                OnboardingFeature.InstallGCM -> "Installgcm"
                OnboardingFeature.InstallCIQ -> "Installciq"
                OnboardingFeature.Wifi -> "Wifi"
            }

            append(featureName)

        }.toString()
    }

    /** An enum containing the four possible actions a user can take in the context of an app install request. */
    enum class Action { TookAction, DayLater, WeekLater, Rejected }

}
