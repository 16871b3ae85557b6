package com.garmin.android.apps.dive.ui.more.settings

import android.os.Bundle
import app.flow.Providers
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.network.gcs.dto.settings.ActivityPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.settings.PlayerPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacySettings
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility.Everyone
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility.OnlyMe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 32: profile & privacy; turning activity sharing off hides it from others, locks its sub-toggles and counts as a change to save. */
@RunWith(AppTestRunner::class)
class ProfilePrivacyActivityTest {

    @Test
    fun activitySharingOffIsAChangeAndLocksItsSubToggles() {
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val settings = PrivacySettings(ActivityPrivacy(Everyone, Everyone, Everyone), PlayerPrivacy(Everyone, true, true, Everyone))
        val saved = Bundle().apply { // a recreated screen: loaded settings, no fetch
            putString("InitialSettingsKey", Providers.json.encodeToString(PrivacySettings.serializer(), settings))
            putParcelable("SettingsKey", settings)
        }
        val screen = Robolectric.buildActivity(ProfilePrivacyActivity::class.java).setup(saved).get()
        assertTrue(screen.basicActivityToggle.toggleButton.isChecked)
        assertFalse(screen.viewModel.hasPrivacyChanges())

        screen.basicActivityToggle.toggleButton.performClick()
        assertEquals(OnlyMe, screen.viewModel.privacySettings!!.activity.visibility)
        assertFalse(screen.advancedActivityToggle.toggleButton.isEnabled || screen.activityLocationToggle.toggleButton.isEnabled)
        assertTrue(screen.viewModel.hasPrivacyChanges())

        screen.basicActivityToggle.toggleButton.performClick()
        assertFalse(screen.viewModel.hasPrivacyChanges())
    }
}
