/*
 * Opens the finished-setup screen for the unit id on the activity's fragment manager, using a
 * FinishSetupAction of kind 2.
 */
package app.onboarding2

import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity

class OnboardingDialogShower(val unitId: Long, val activity: FinishSetupActivity) {
    suspend fun show() {
        FinishSetupHelper.showFinishedScreen(
            this.unitId,
            this.activity.supportFragmentManager,
            FinishSetupAction(this.activity, 2)
        )
    }
}
