package com.garmin.account.onboarding.ui

import android.content.Intent
import app.coroutines.OnboardingPreparer
import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.OnboardingTheme
import com.garmin.account.onboarding.models.Buttons
import com.garmin.account.onboarding.models.DeviceCondition
import com.garmin.account.onboarding.models.ProfileImageSettingStep
import com.garmin.account.onboarding.models.ProfilePhoto
import com.garmin.account.onboarding.networking.dtos.UserData
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.StartupActivity
import kotlinx.coroutines.isActive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 4: the first-run onboarding shows its first step, the profile photo, and "Next" there uploads
 * the photo; a failed upload is logged and the onboarding goes on, its work (the final save) still
 * able to run.
 */
@RunWith(AppTestRunner::class)
class OnboardingPhotoStepTest {

    @Test
    fun failedPhotoUploadLeavesTheOnboardingWorking() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            val handler = StartupActivity.onboardingNetworkHandler
            // The onboarding as start-up step 3 opens it after a new account (OnboardingIntentFactory; the
            // CDN's minimum age left out, and its theme's style ids, which Lottie can't load, replaced by
            // animations): the photo step first, then the "pair a device?" step.
            val pairStep = DeviceCondition(Buttons(OnboardingButton(R.string.WYNNE_SETUP_PAIR),
                OnboardingButton(R.string.WYNNE_USING_BT_ONBOARDING), OnboardingButton(R.string.TOOLTIP_SKIP)))
            val theme = OnboardingTheme(R.raw.dots_animation, R.raw.onboarding_dnd_animation, R.drawable.connect_app_icon)
            val config = OnboardingConfig(theme, DiveApp.fileProviderAuthority,
                listOf(ProfilePhoto(R.drawable.ic_profile_photo), pairStep), true, true, 16)
            val intent = Intent(DiveApp.appContext, OnboardingSettingsActivity::class.java)
                .putExtra("ConfigKey", config).putExtra("NetworkKey", handler)
            // The diver's settings as the settings service answers them.
            OnboardingPreparer.prepare(handler, UserSettingsDto(4711L, UserData(measurementSystem = "metric"), null, null))
            val screen = Robolectric.buildActivity(OnboardingSettingsActivity::class.java, intent).setup().get()
            val model = screen.viewModel
            TestAccounts.await("the photo step") { model.currentStep.value as? ProfileImageSettingStep }
            screen.primaryButton.performClick()
            TestAccounts.await("the next step") { screen.currentFragment?.takeIf { it !is ProfileImageStepFragment } }
            Thread.sleep(2000) // the closed port fails the photo's upload meanwhile
            // Before the mend the failure escaped the launch and cancelled the onboarding's scope.
            assertTrue(model.isActive)
        } finally {
            System.clearProperty("dive.server.host")
        }
    }
}
