/*
 * Sets hasStartedOnboardingFeature before loading onboarding items in a supervisor scope, so the
 * flag is written even if loading then fails.
 */
package app.onboarding2

import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity

class OnboardingStartMarker(val activity: FinishSetupActivity) {
    suspend fun start() {
        PreferencesUtil.putBooleanPreference(false, "hasStartedOnboardingFeature", true)

        kotlinx.coroutines.supervisorScope { OnboardingItemsLoader(activity).load() }
    }
}
